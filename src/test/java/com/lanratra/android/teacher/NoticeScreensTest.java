/*
 * Drives the notice screens under Robolectric against ApisServer, checking which rows each screen
 * shows and which activity and extras each tap starts. Every screen is opened through open, which
 * keeps its controller so that closeScreens can destroy it after the test. The screens load
 * asynchronously, so each test waits on a condition such as a row count or a text before it
 * asserts. Rows are read by rendering every adapter position afresh, so list positions count the
 * refresh header first and the load-more footer last.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.*;
import com.lanratra.android.teacher.ui.activity.*;
import com.lanratra.android.teacher.util.DateUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.ApisServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest extends AppTestBase {

	/**
	 * The three notice type labels in the order game, courseware, normal. The home grid shows its
	 * cells in this order and the published screen its rows, matching the order in which
	 * ApisServer reports its per-type counts.
	 */
	private static final List<String> NAMES = List.of("亲子游戏", "课件", "其他公告");
	/**
	 * Holds one controller for each activity that open started, so that closeScreens can take each
	 * one through pause, stop and destroy after the test.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@After
	public void closeScreens() {
		screens.forEach(c -> c.pause().stop().destroy()); // the home screen leaves the EventBus
	}

	@Test
	public void homeCellsNoticesAndHistory() {
		Activity home = open(InfoSendAnnouncementActivity.class, null);
		ListView list = home.findViewById(R.id.xlv_sendannoun_announ);
		// The home list shows one page of five notices of mixed types, newest first as ApisServer
		// sorts them. Waiting on the count keeps the test from reading rows before the answer is
		// bound.
		waitFor(() -> titles(list).size() == 5);
		assertEquals(List.of("家长会", "体检通知", "数学课件：数字和图形", "亲子游戏：猜谜语", "春游通知"), titles(list));

		AdapterView<?> cells = home.findViewById(R.id.gv_sendannoun_btn);
		assertEquals(NAMES, texts(cells, R.id.tv_sendannoun_btn));
		// Cells 0 and 2 open the same posting screen and differ only in the cameratype extra,
		// while cell 1 opens the courseware posting screen keyed by announType. Each started call
		// takes the next started intent, so the taps are checked one at a time, in order.
		shadowOf(cells).performItemClick(0);
		assertEquals(MyKidConfig.CAMERA_TYPE_ANNOUN_FAMILYGAME, started(InfoSendAnnounPostingActivity.class).getIntExtra("cameratype", 0));
		shadowOf(cells).performItemClick(1);
		assertEquals(MyKidConfig.ANNOUN_COURSEWARE, started(InfoSendAnnounCoursewarePostingActivity.class).getIntExtra("announType", 0));
		shadowOf(cells).performItemClick(2);
		assertEquals(MyKidConfig.CAMERA_TYPE_ANNOUN_OTHERANNOUN, started(InfoSendAnnounPostingActivity.class).getIntExtra("cameratype", 0));

		shadowOf(list).performItemClick(3); // after the header row
		// Position 3 minus the header is row 2, the third title 数学课件：数字和图形, which is courseware
		// notice 104.
		Intent detail = started(InfoSendAnnounDetailActivity.class);
		assertEquals("courseware", detail.getStringExtra("announType"));
		assertEquals(104L, detail.getLongExtra("noticeid", 0));

		home.findViewById(R.id.main_title_bar_right_txt).performClick();
		started(InfoSendAnnounPublishedActivity.class);
	}

	@Test
	public void homeLoadsMoreUntilTotalcntAndRefreshes() {
		ListView list = open(InfoSendAnnouncementActivity.class, null).findViewById(R.id.xlv_sendannoun_announ);
		waitFor(() -> titles(list).size() == 5);
		View footer = footer(list);
		// Asks for the second page. The first page held 5 of the 7 notices, so 2 more are
		// expected.
		footer.performClick();
		waitFor(() -> titles(list).size() == 7);
		assertEquals(List.of("本周课件：认识颜色", "亲子游戏：两人三足"), titles(list).subList(5, 7));
		assertEquals(View.GONE, footer.getVisibility()); // 2 pages of 5 hold all 7

		// A refresh drops the list back to the first page of 5 rows. Because 5 is below the total
		// of 7, the footer must show again.
		header(list).performClick();
		waitFor(() -> titles(list).size() == 5 && footer.getVisibility() == View.VISIBLE);
	}

	@Test
	public void detailShowsNoticeAndOpensUnreaders() throws Exception {
		Activity detail = open(InfoSendAnnounDetailActivity.class, new Intent(app, InfoSendAnnounDetailActivity.class)
				.putExtra("announType", "normal").putExtra("noticeid", 105L));
		// The title is filled only once the answer is bound, so it is the sign that the screen has
		// loaded.
		waitFor(() -> text(detail, R.id.tv_announdetail_title).equals("春游通知"));
		// ApisServer computes each createtime when it loads its data, as its start time minus some
		// minutes. The expected time is therefore read from the server rather than fixed here.
		long created = getJson("/nsm/schools/1/notices/105").get("createtime").getAsLong();
		// The title bar names the notice type: normal maps to 其他公告, the third name in NAMES.
		assertEquals("其他公告", text(detail, R.id.main_title_bar_center_txt));
		assertEquals(DateUtil.formatDateDT(created), text(detail, R.id.tv_announdetail_time));
		assertEquals("下周三组织春游，请为孩子准备水和帽子。", text(detail, R.id.tv_announdetail_content));
		// ApisServer counts as unread the members of the notice's receiving groups who are not
		// among its readers. For notice 105 that is the four parents listed in openUnreaders.
		assertEquals("未读 4 人", text(detail, R.id.tv_announdetail_unread));

		detail.findViewById(R.id.tv_announdetail_unread).performClick();
		Intent unread = started(InfoSendAnnounUnReaderActivity.class);
		assertEquals(105L, unread.getLongExtra("noticeid", 0));
		assertEquals("春游通知", unread.getStringExtra("title"));
	}

	@Test
	public void publishedCountsOpenTypeLists() {
		ListView list = open(InfoSendAnnounPublishedActivity.class, null).findViewById(R.id.lv_published_announ);
		// The adapter is set only once the type counts have arrived, so its presence is the signal
		// to read the rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(NAMES, texts(list, R.id.tv_published_type));
		// The counts come from ApisServer's per-type totals and add up to 7, the same total the
		// home list pages through.
		assertEquals(List.of("2", "2", "3"), texts(list, R.id.tv_published_count));

		String[] types = {"game", "courseware", "normal"};
		// Row 1, courseware, opens its own list screen, while rows 0 and 2 share the generic one.
		// Every row passes its type key and its label, which becomes the screen's title.
		for (int i = 0; i < 3; i++) {
			shadowOf(list).performItemClick(i);
			Intent intent = started(i == 1 ? InfoSendAnnounCoursewareListActivity.class : InfoSendAnnounListActivity.class);
			assertEquals(types[i], intent.getStringExtra("announType"));
			assertEquals(NAMES.get(i), intent.getStringExtra("title"));
		}
	}

	@Test
	public void typeListShowsItsNoticesRefreshesAndOpensDetail() {
		Activity screen = open(InfoSendAnnounListActivity.class, new Intent(app, InfoSendAnnounListActivity.class)
				.putExtra("announType", "normal").putExtra("title", "其他公告"));
		ListView list = screen.findViewById(R.id.xlv_familygamelist_announ);
		// ApisServer filters by the type the screen sends, so only the three normal notices
		// appear, newest first.
		waitFor(() -> titles(list).size() == 3);
		assertEquals("其他公告", text(screen, R.id.main_title_bar_center_txt));
		assertEquals(List.of("家长会", "体检通知", "春游通知"), titles(list));
		assertEquals(View.GONE, footer(list).getVisibility()); // all 3 fit in a page of 10

		header(list).performClick();
		// The row count stays at 3 throughout the refresh, so the sign that it has finished is the
		// last-update line that the header gains.
		waitFor(() -> header(list).getText().toString().contains("最后更新"));
		assertEquals(3, titles(list).size()); // a refresh replaces the rows

		// With the header at position 0, position 3 is the third row, 春游通知, which is notice 105.
		shadowOf(list).performItemClick(3);
		Intent detail = started(InfoSendAnnounDetailActivity.class);
		assertEquals("normal", detail.getStringExtra("announType"));
		assertEquals(105L, detail.getLongExtra("noticeid", 0));
	}

	@Test
	public void typeListRetriesAFailedPage() throws Exception {
		ApisServer own = ApisServer.start(0); // 11 normal notices here leave the shared seed's lists alone
		try {
			// Worked count: the data already holds 3 normal notices, so 8 more make 11. That is
			// one more than the screen's page of 10.
			for (int i = 1; i <= 8; i++) {
				post(own.getUrl() + "/nsm/schools/" + own.getSchoolId() + "/notices", "{\"type\":\"normal\",\"title\":\"公告" + i + "\"}");
			}
			// The app must point at the new server before the screen opens, because the first page
			// is requested as soon as the screen is set up.
			writeSettings(own.getUrl(), own.getTeacherId(), own.getClassId());
			ListView list = open(InfoSendAnnounListActivity.class, new Intent(app, InfoSendAnnounListActivity.class)
					.putExtra("announType", "normal")).findViewById(R.id.xlv_familygamelist_announ);
			waitFor(() -> titles(list).size() == 10);
			TextView footer = (TextView) footer(list);
			// Binds a free port and closes it at once. Nothing listens there afterwards, so the
			// next page request fails to connect.
			try (ServerSocket socket = new ServerSocket(0)) {
				writeSettings("http://127.0.0.1:" + socket.getLocalPort(), own.getTeacherId(), own.getClassId());
			}
			footer.performClick();
			// The footer text going back to 查看更多 shows that the failed load has ended and the
			// footer can be tapped again.
			waitFor(() -> footer.getText().toString().equals("查看更多"));
			writeSettings(own.getUrl(), own.getTeacherId(), own.getClassId());
			footer.performClick(); // the failed page again, not the one after it
			// The 10 rows plus the 1 notice left over make 11. Skipping ahead to the following
			// page would add nothing, since 11 notices fill only two pages of 10.
			waitFor(() -> titles(list).size() == 11);
		} finally {
			own.stop();
		}
	}

	@Test
	public void unreadersResendToCheckedParents() throws Exception {
		ListView list = openUnreaders();
		// Names come in userid order, because ApisServer collects unread ids in a sorted set.
		// Positions 1 to 4, after the header, follow this order.
		assertEquals(List.of("李明妈妈", "刘洋妈妈", "杨帆妈妈", "赵磊爸爸"), texts(list, R.id.tv_unreader_name));
		check(list, 1); // 2001
		check(list, 3); // 2005
		// The resend button is not inside the list, so it is looked up from the screen's root
		// view.
		list.getRootView().findViewById(R.id.bt_unreader_resend).performClick();
		waitFor(() -> "重发成功".equals(ShadowToast.getTextOfLatestToast()));

		// A resend queues one message for each chosen user, with the notice title as its content.
		// Reading a queue empties it, so each user's messages can be read only once.
		assertEquals("春游通知", messages(2001).get(0).getAsJsonObject().get("content").getAsString());
		// 2005, the other checked parent, got exactly one message, and 2003, left unchecked at
		// position 2, got none.
		assertEquals(1, messages(2005).size());
		assertEquals(0, messages(2003).size());
	}

	@Test
	public void failedResendSaysSo() throws Exception {
		ListView list = openUnreaders();
		check(list, 2);
		// The settings now point at a port that was bound and then closed. The resend request is
		// refused and the screen reports the failure.
		try (ServerSocket socket = new ServerSocket(0)) {
			writeSettings("http://127.0.0.1:" + socket.getLocalPort(), server.getTeacherId(), server.getClassId());
		}
		list.getRootView().findViewById(R.id.bt_unreader_resend).performClick();
		waitFor(() -> "重发失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Opens the unread list for notice 105 and waits for its four rows; both resend tests start
	 * from here.
	 */
	private ListView openUnreaders() {
		Activity screen = open(InfoSendAnnounUnReaderActivity.class, new Intent(app, InfoSendAnnounUnReaderActivity.class)
				.putExtra("noticeid", 105L).putExtra("title", "春游通知"));
		ListView list = screen.findViewById(R.id.xlv_unreader_announ);
		waitFor(() -> texts(list, R.id.tv_unreader_name).size() == 4);
		assertEquals("春游通知", text(screen, R.id.main_title_bar_center_txt));
		// Four unread parents fit in one page, so there is nothing more to load and the footer
		// stays hidden.
		assertEquals(View.GONE, footer(list).getVisibility());
		return list;
	}

	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		screens.add(c);
		return c.get();
	}

	private Intent started(Class<?> cls) {
		Intent intent = nextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void check(ListView list, int position) {
		// getChildAt counts only the laid-out children, starting from the first visible position,
		// so the adapter position is shifted by that amount. With the list at its top, check(list,
		// 1) taps child 1, the first row after the header.
		list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.cb_unreader_check).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static List<String> titles(ListView list) {
		return texts(list, R.id.tv_announlist_title);
	}

	/** The text of each row as the adapter renders it (header and footer have none). */
	private static List<String> texts(AdapterView<?> view, int id) {
		List<String> out = new ArrayList<>();
		Adapter adapter = view.getAdapter();
		// A list with no adapter yet gives an empty result, so waitFor conditions can call this
		// before any data has arrived.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a new row for each position, so rows that
			// are off screen are counted too.
			TextView text = adapter.getView(i, null, view).findViewById(id);
			if (text != null) {
				out.add(text.getText().toString());
			}
		}
		return out;
	}

	private static TextView header(ListView list) {
		// HeaderViewListAdapter returns the header view itself for position 0, not a copy, so
		// clicks and text checks reach the live header.
		return (TextView) list.getAdapter().getView(0, null, list);
	}

	private static View footer(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last position is the frame that wraps the load-more footer. Its one child is the
		// view whose visibility and text change, so that child is returned.
		return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
	}

	private static void post(String url, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes("UTF-8"));
		// Any status other than 200 fails the test at once; ApisServer answers 400 when the type
		// or the title is missing.
		assertEquals(200, c.getResponseCode());
	}

	private static JsonObject getJson(String path) throws Exception {
		try (InputStream in = new URL(server.getUrl() + path).openStream()) {
			// ApisServer wraps every successful answer in a data object, which is unwrapped here.
			// An error status makes openStream throw instead.
			return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
		}
	}

	/** The user's queued messages (dropped once read). */
	private static JsonArray messages(long userId) throws Exception {
		return getJson("/mops/messages?userid=" + userId).getAsJsonArray("messages");
	}
}
