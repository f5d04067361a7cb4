package com.lanratra.android.common.smarthttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls the APIs server off the main thread and answers on the main thread with the JSON answer
 * parsed into the given class.
 */
public class SmartClient {

	private final static Logger logger = LoggerFactory.getLogger(SmartClient.class);

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final int TIMEOUT = 15000;

	private final Handler m_handler = new Handler(Looper.getMainLooper());

	public SmartClient(Context context) {
	}

	public <T> void get(String url, SmartCallback<T> callback, Class<T> cls) {
		get(url, null, callback, cls, false);
	}

	public <T> void get(String url, SmartCallback<T> callback, Class<T> cls, boolean useCache) {
		get(url, null, callback, cls, useCache);
	}

	public <T> void get(String url, SmartParams params, SmartCallback<T> callback, Class<T> cls) {
		get(url, params, callback, cls, false);
	}

	/**
	 * useCache is accepted for the callers' sake; every answer comes from the server.
	 */
	public <T> void get(String url, SmartParams params, SmartCallback<T> callback, Class<T> cls,
			boolean useCache) {
		String query = null == params ? "" : params.toQuery();
		request("GET", query.isEmpty() ? url : url + "?" + query, null, callback, cls);
	}

	public <T> void post(String url, SmartParams params, SmartCallback<T> callback, Class<T> cls) {
		request("POST", url, null == params ? "{}" : params.toJson(), callback, cls);
	}

	private <T> void request(final String method, final String url, final String body,
			final SmartCallback<T> callback, final Class<T> cls) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String message;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					if (null != body) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					status = conn.getResponseCode();
					boolean ok = status >= 200 && status < 300;
					String text = read(ok ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
					if (ok) {
						final T result = new Gson().fromJson(text, cls);
						final int code = status;
						m_handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(code, result);
							}
						});
						return;
					}
					message = errorMessage(text, conn.getResponseMessage());
				} catch (Exception e) {
					message = e.toString();
				}
				logger.error(method + " " + url + " : " + status + "," + message);
				final int code = status;
				final String msg = message;
				m_handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(code, msg);
					}
				});
			}
		});
	}

	/**
	 * The server's "message" when the error body is JSON that has one, else the status text.
	 */
	private static String errorMessage(String text, String statusText) {
		try {
			JsonElement json = JsonParser.parseString(text);
			if (json.isJsonObject() && ((JsonObject) json).has("message")) {
				return ((JsonObject) json).get("message").getAsString();
			}
		} catch (RuntimeException e) {
			// not JSON
		}
		return statusText;
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (null == in) {
			return "";
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] bytes = new byte[8192];
		for (int n; (n = in.read(bytes)) > 0;) {
			buf.write(bytes, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
