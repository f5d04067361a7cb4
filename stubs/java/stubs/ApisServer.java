// A stand-in for the school's APIs server, for running and testing the app here.
// It keeps its state in memory (loaded from /seed.json on the class path) and computes every answer from it.
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApisServer {
	private static final String[] TYPES = {"game", "courseware", "normal"};
	private static final Gson GSON = new Gson();

	/** An error answer: HTTP status and message. */
	private static class ApiError extends RuntimeException {
		final int status;
		ApiError(int status, String message) { super(message); this.status = status; }
	}

	private final HttpServer server;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final Map<Long, JsonObject> users = new TreeMap<>();
	private final Map<Long, Set<Long>> groups = new HashMap<>();
	private final Map<Long, JsonObject> schools = new HashMap<>();
	private final Map<Long, JsonObject> coursewares = new HashMap<>();
	private final Map<Long, List<JsonObject>> messages = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final List<JsonObject> books = new ArrayList<>();
	private final List<JsonObject> notices = new ArrayList<>();
	private final List<JsonObject> activitys = new ArrayList<>();
	private final List<JsonObject> teachplans = new ArrayList<>();
	private JsonObject teacher;
	private long nextNoticeId = 1, nextMsgId = 1, nextFileId = 1;

	private ApisServer(int port) throws IOException {
		loadSeed();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(executor);
	}

	public static ApisServer start(int port) {
		try {
			ApisServer s = new ApisServer(port);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the APIs server", e);
		}
	}

	public int getPort() { return server.getAddress().getPort(); }
	public String getUrl() { return "http://127.0.0.1:" + getPort(); }
	public long getTeacherId() { return teacher.get("userid").getAsLong(); }
	public long getSchoolId() { return teacher.get("schoolid").getAsLong(); }
	public long getClassId() { return teacher.get("classid").getAsLong(); }
	public long getGroupId() { return teacher.get("groupid").getAsLong(); }

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) {
		ApisServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.getUrl()); // the server threads keep running until killed
	}

	// ---- seed ----

	private void loadSeed() throws IOException {
		JsonObject seed;
		try (InputStream in = ApisServer.class.getResourceAsStream("/seed.json")) {
			if (in == null) throw new IOException("no /seed.json on the class path");
			seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		long now = System.currentTimeMillis();
		for (JsonObject o : objs(seed, "schools")) schools.put(id(o, "schoolid"), o);
		for (JsonObject u : objs(seed, "users")) {
			users.put(id(u, "userid"), u);
			if ("teacher".equals(str(u, "role"))) {
				if (teacher != null) throw new IOException("the seed must have exactly one teacher");
				teacher = u;
			}
		}
		if (teacher == null) throw new IOException("the seed has no teacher");
		for (JsonObject o : objs(seed, "groups")) groups.put(id(o, "groupid"), longs(o.getAsJsonArray("members")));
		books.addAll(objs(seed, "textbooks"));
		for (JsonObject o : objs(seed, "coursewares")) coursewares.put(id(o, "coursewareid"), o);
		notices.addAll(objs(seed, "notices"));
		activitys.addAll(objs(seed, "activitys"));
		for (JsonObject o : notices) nextNoticeId = Math.max(nextNoticeId, id(o, "noticeid") + 1);
		for (JsonObject o : List.of(notices, activitys).stream().flatMap(List::stream).toList()) o.addProperty("createtime", now - o.remove("minutesago").getAsLong() * 60000);
		for (JsonObject p : objs(seed, "teachplans")) {
			long start = LocalDate.now().plusDays(p.remove("dayoffset").getAsLong()).atTime(LocalTime.parse(p.remove("start").getAsString()))
					.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			p.addProperty("starttime", start);
			p.addProperty("endtime", start + p.remove("minutes").getAsLong() * 60000);
			teachplans.add(p);
		}
		teachplans.sort(Comparator.comparingLong(p -> p.get("starttime").getAsLong()));
		for (JsonObject m : objs(seed, "messages")) queueMessage(id(m, "userid"), m.get("msgtype").getAsInt(), str(m, "title"), str(m, "content"));
	}

	// ---- HTTP plumbing ----

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
				String name = path.substring(7);
				body = file(name);
				type = contentType(name);
			} else {
				JsonObject in = null;
				if ("POST".equals(ex.getRequestMethod())) {
					JsonElement e = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
					if (!e.isJsonObject() && !e.isJsonNull()) throw new ApiError(400, "the body must be a JSON object");
					in = e.isJsonNull() ? new JsonObject() : e.getAsJsonObject();
				}
				body = GSON.toJson(obj("data", route(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), in))).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			boolean bad = e instanceof JsonParseException || e instanceof IllegalArgumentException || e instanceof IllegalStateException
					|| e instanceof ClassCastException || e instanceof UnsupportedOperationException; // malformed input
			status = e instanceof ApiError ? ((ApiError) e).status : bad ? 400 : 500;
			body = GSON.toJson(obj("message", e instanceof ApiError ? e.getMessage() : (bad ? "bad request: " : "") + e)).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(body); }
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) for (String kv : raw.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	private synchronized JsonElement route(String method, String path, Map<String, String> q, JsonObject in) {
		String[] p = path.replaceAll("/+$", "").split("/");
		String m = method + " ";
		if (p.length >= 3 && p[1].equals("mops")) {
			switch (m + String.join("/", List.of(p).subList(2, p.length))) {
				case "GET activitys/latest": return obj("activitys", sorted(activitys));
				case "GET messages": return obj("messages", Objects.requireNonNullElse(messages.remove(reqLong(q, "userid")), List.of()));
				default: break;
			}
		} else if (p.length >= 5 && p[1].equals("nsm") && p[2].equals("schools")) {
			long sid = pathId(p[3]);
			if (!schools.containsKey(sid)) throw new ApiError(404, "unknown school: " + p[3]);
			JsonObject notice = null;
			if (p.length >= 6 && p[4].equals("notices") && !p[5].equals("stats")) {
				notice = notice(sid, pathId(p[5]));
				p[5] = "*";
			}
			switch (m + String.join("/", List.of(p).subList(4, p.length))) {
				case "GET textbooks": return textbooks(sid, reqLong(q, "classid"));
				case "GET bookchapters": return chapters(sid, reqLong(q, "bookid"));
				case "GET notices": return listNotices(sid, q);
				case "POST notices": return postNotice(sid, in);
				case "GET notices/stats": return stats(sid);
				case "GET notices/*": return noticeJson(notice);
				case "GET notices/*/unreads": return unreadUsers(notice, q);
				case "POST notices/*/resends": return resend(notice, in);
				case "GET coursewares/nextday": return nextDay(reqLong(q, "classid"));
				default: break;
			}
		}
		throw new ApiError(404, "unknown path: " + method + " " + path);
	}

	// ---- endpoints ----

	private JsonElement textbooks(long sid, long classid) {
		JsonArray list = new JsonArray();
		for (JsonObject b : books) if (id(b, "schoolid") == sid && longs(b.getAsJsonArray("classids")).contains(classid)) list.add(pick(b, "bookid", "bookname", "subjectname"));
		return obj("books", list);
	}

	private JsonElement chapters(long sid, long bookid) {
		for (JsonObject b : books) if (id(b, "schoolid") == sid && id(b, "bookid") == bookid) return obj("chapters", b.get("chapters"));
		throw new ApiError(404, "unknown book: " + bookid);
	}

	private List<JsonObject> schoolNotices(long sid, String type) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject n : notices) if (id(n, "schoolid") == sid && (type == null || type.equals(str(n, "noticetype")))) list.add(n);
		return sorted(list);
	}

	private JsonElement listNotices(long sid, Map<String, String> q) {
		String type = q.get("type");
		if (type != null && type.isEmpty()) type = null;
		if (type != null && !List.of(TYPES).contains(type)) throw new ApiError(400, "bad type: " + type);
		List<JsonObject> all = schoolNotices(sid, type);
		JsonArray list = new JsonArray();
		for (JsonObject n : page(all, q)) list.add(noticeJson(n));
		return obj("totalcnt", all.size(), "notices", list);
	}

	private JsonElement postNotice(long sid, JsonObject in) {
		String type = str(in, "type"), title = str(in, "title");
		if (type == null || title == null || title.isBlank()) throw new ApiError(400, "type and title are required");
		if (!List.of(TYPES).contains(type)) throw new ApiError(400, "bad type: " + type);
		JsonObject n = obj("noticeid", nextNoticeId, "schoolid", sid, "noticetype", type, "title", title, "contents", Objects.requireNonNullElse(str(in, "contents"), ""),
				"createtime", System.currentTimeMillis(), "holderid", in.get("holderid"), "eventid", in.get("eventid"),
				"recvgroupids", idArray(array(in, "recvgroupids")), "readers", new JsonArray(), "coursewares", idArray(array(in, "coursewares")));
		Map<String, byte[]> stored = new LinkedHashMap<>(); // decode them all before storing any
		for (JsonElement e : array(in, "photos")) {
			String name = Objects.requireNonNullElse(str(e.getAsJsonObject(), "name"), ""), data = str(e.getAsJsonObject(), "data");
			if (data == null) throw new ApiError(400, "a photo has no data");
			String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
			stored.put("photo" + (nextFileId + stored.size()) + ext, Base64.getDecoder().decode(data.replaceAll("\\s", "")));
		}
		nextFileId += stored.size();
		files.putAll(stored);
		n.add("photos", GSON.toJsonTree(stored.keySet()));
		notices.add(n);
		return obj("noticeid", nextNoticeId++);
	}

	private JsonElement stats(long sid) {
		JsonArray list = new JsonArray();
		for (String t : TYPES) list.add(obj("noticetype", t, "noticecnt", schoolNotices(sid, t).size()));
		return obj("noticestats", list);
	}

	private JsonObject notice(long sid, long nid) {
		for (JsonObject n : notices) if (id(n, "schoolid") == sid && id(n, "noticeid") == nid) return n;
		throw new ApiError(404, "unknown notice: " + nid);
	}

	private JsonObject noticeJson(JsonObject n) {
		JsonObject o = pick(n, "noticeid", "noticetype", "title", "contents", "createtime");
		o.addProperty("unreadcnt", unreads(n).size());
		o.add("photos", n.get("photos"));
		o.add("coursewares", n.get("coursewares"));
		return o;
	}

	/** Members of the notice's receiving groups who have not read it, in userid order. */
	private List<Long> unreads(JsonObject n) {
		Set<Long> ids = new TreeSet<>();
		for (long g : longs(n.getAsJsonArray("recvgroupids"))) ids.addAll(groups.getOrDefault(g, Set.of()));
		ids.removeAll(longs(n.getAsJsonArray("readers")));
		return new ArrayList<>(ids);
	}

	private JsonElement unreadUsers(JsonObject n, Map<String, String> q) {
		List<Long> all = unreads(n);
		JsonArray list = new JsonArray();
		for (long uid : page(all, q)) {
			JsonObject u = users.getOrDefault(uid, new JsonObject());
			list.add(obj("userid", uid, "displayname", Objects.requireNonNullElse(str(u, "displayname"), ""), "headfile", Objects.requireNonNullElse(str(u, "headfile"), "")));
		}
		return obj("totalcnt", all.size(), "users", list);
	}

	private JsonElement resend(JsonObject n, JsonObject in) {
		JsonArray list = array(in, "users");
		if (list.isEmpty()) throw new ApiError(400, "users is required");
		Set<Long> ids = new LinkedHashSet<>();
		for (JsonElement e : list) ids.add(id(e, "userid"));
		ids.retainAll(unreads(n));
		for (long uid : ids) queueMessage(uid, 4, "公告提醒", str(n, "title"));
		return obj("count", ids.size());
	}

	private JsonElement nextDay(long classid) {
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		JsonArray list = new JsonArray();
		for (JsonObject p : teachplans) {
			LocalDate day = Instant.ofEpochMilli(p.get("starttime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
			if (id(p, "classid") != classid || !day.equals(tomorrow)) continue;
			JsonObject plan = pick(p, "teachplanid", "bookid", "bookname", "chapterid", "bookchapter", "subjectname", "starttime", "endtime");
			for (long cid : longs(p.getAsJsonArray("coursewares"))) if (coursewares.containsKey(cid)) list.add(obj("courseware", coursewares.get(cid), "teachplan", plan));
		}
		return obj("totalcnt", list.size(), "coursewares", list);
	}

	private void queueMessage(long uid, int type, String title, String content) {
		messages.computeIfAbsent(uid, k -> new ArrayList<>())
				.add(obj("msgid", nextMsgId++, "msgtype", type, "title", Objects.requireNonNullElse(title, ""), "content", Objects.requireNonNullElse(content, "")));
	}

	private byte[] file(String name) throws IOException {
		synchronized (this) {
			if (files.containsKey(name)) return files.get(name);
		}
		if (!name.isEmpty() && !name.contains("/") && !name.startsWith(".")) {
			try (InputStream in = ApisServer.class.getResourceAsStream("/files/" + name)) {
				if (in != null) return in.readAllBytes();
			}
		}
		throw new ApiError(404, "unknown file: " + name);
	}

	private static String contentType(String name) {
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
			case "png": return "image/png";
			case "jpg": case "jpeg": return "image/jpeg";
			default: return "application/octet-stream";
		}
	}

	// ---- helpers ----

	/** A JSON object from key, value pairs. */
	private static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.add(k, from.get(k));
		return o;
	}

	/** Newest first (by createtime, then by id). */
	private static List<JsonObject> sorted(List<JsonObject> list) {
		List<JsonObject> out = new ArrayList<>(list);
		out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createtime").getAsLong())
				.thenComparingLong(o -> o.has("noticeid") ? o.get("noticeid").getAsLong() : 0).reversed());
		return out;
	}

	private static List<JsonObject> objs(JsonObject seed, String key) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject());
		return list;
	}

	private static <T> List<T> page(List<T> all, Map<String, String> q) {
		int num = Integer.parseInt(q.getOrDefault("pagenum", "0")), size = Integer.parseInt(q.getOrDefault("pagesize", "20"));
		if (num < 0 || size <= 0) throw new ApiError(400, "bad pagenum or pagesize");
		int from = (int) Math.min((long) num * size, all.size());
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private static long reqLong(Map<String, String> q, String key) {
		String v = q.get(key);
		if (v == null || !v.matches("-?\\d{1,18}")) throw new ApiError(400, "missing or bad parameter: " + key);
		return Long.parseLong(v);
	}

	private static long pathId(String s) {
		if (!s.matches("\\d{1,18}")) throw new ApiError(404, "unknown id: " + s);
		return Long.parseLong(s);
	}

	private static long id(JsonElement e, String key) {
		JsonElement v = e.getAsJsonObject().get(key);
		if (v == null || v.isJsonNull()) throw new ApiError(400, "missing " + key);
		return v.getAsLong();
	}

	private static String str(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? null : v.getAsString();
	}

	private static JsonArray array(JsonObject o, String key) {
		JsonElement v = o.get(key);
		return v == null || v.isJsonNull() ? new JsonArray() : v.getAsJsonArray();
	}

	/** The same ids as numbers, in order (a non-number fails the request with 400). */
	private static JsonArray idArray(JsonArray a) {
		JsonArray out = new JsonArray();
		for (JsonElement e : a) out.add(e.getAsLong());
		return out;
	}

	private static Set<Long> longs(JsonArray a) {
		Set<Long> set = new TreeSet<>();
		if (a != null) for (JsonElement e : a) set.add(e.getAsLong());
		return set;
	}
}
