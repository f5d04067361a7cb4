package com.lanratra.android.common.application;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.lanratra.android.common.persist.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Base application: image loader, settings, the signed-in user, the photos chosen for a post, the
 * post draft, and message notifications.
 */
public abstract class MainerApplication extends Application {

	/**
	 * Settings file and keys. Sign-in writes the user's keys; until then getCurrentUser gives null.
	 */
	public static final String PREFS_NAME = "mainer";
	public static final String KEY_APIS_SERVER_URL = "apis_server_url";
	public static final String KEY_DEBUG_MODE = "debug_mode";
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_LAST_SCHOOL_ID = "last_school_id";
	public static final String KEY_LAST_CLASS_ID = "last_class_id";
	public static final String KEY_LAST_GROUP_ID = "last_group_id";

	private static final String DEFAULT_APIS_SERVER_URL = "http://127.0.0.1:8080";
	private static final String CHANNEL_ID = "messages";

	private final List<String> m_selectedImages = new ArrayList<String>();
	private String m_postTitle = "";
	private String m_postContent = "";

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public abstract Bitmap getNotifierLargeIcon();

	/**
	 * The screen a notification of this message type opens, or null for none.
	 */
	public abstract ComponentName getNotifierComponent(byte msgType);

	/**
	 * Shows a message as a notification; tapping it opens the type's component with the title and
	 * content as extras.
	 */
	public void showNotification(int id, byte msgType, String title, String content) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(
				getApplicationInfo().labelRes), NotificationManager.IMPORTANCE_DEFAULT));
		Notification.Builder builder = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(getApplicationInfo().icon).setLargeIcon(getNotifierLargeIcon())
				.setContentTitle(title).setContentText(content).setAutoCancel(true);
		ComponentName component = getNotifierComponent(msgType);
		if (null != component) {
			Intent intent = new Intent().setComponent(component)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("title", title).putExtra("content", content);
			builder.setContentIntent(PendingIntent.getActivity(this, id, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		manager.notify(id, builder.build());
	}

	private SharedPreferences getSettings() {
		return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	}

	public String getApisServerURL() {
		return getSettings().getString(KEY_APIS_SERVER_URL, DEFAULT_APIS_SERVER_URL);
	}

	public boolean isDebugMode() {
		return getSettings().getBoolean(KEY_DEBUG_MODE, false);
	}

	public User getCurrentUser() {
		SharedPreferences settings = getSettings();
		long userId = settings.getLong(KEY_USER_ID, 0);
		if (userId <= 0) {
			return null;
		}
		return new User(userId, settings.getLong(KEY_LAST_SCHOOL_ID, 0),
				settings.getLong(KEY_LAST_CLASS_ID, 0), settings.getLong(KEY_LAST_GROUP_ID, 0));
	}

	public String getFileURL(String name) {
		return getApisServerURL() + "/files/" + name;
	}

	public String getFileURL(String name, int size) {
		return getFileURL(name) + "?size=" + size;
	}

	public List<String> getSelectedImages() {
		return m_selectedImages;
	}

	public void addSelectedImage(String path) {
		if (!m_selectedImages.contains(path)) {
			m_selectedImages.add(path);
		}
	}

	public void removeSelectedImage(String path) {
		m_selectedImages.remove(path);
	}

	public void clearSelectedImages() {
		m_selectedImages.clear();
	}

	public String getPostTitle() {
		return m_postTitle;
	}

	public void setPostTitle(String title) {
		m_postTitle = title;
	}

	public void clearPostTitle() {
		m_postTitle = "";
	}

	public String getPostContent() {
		return m_postContent;
	}

	public void setPostContent(String content) {
		m_postContent = content;
	}

	public void clearPostContent() {
		m_postContent = "";
	}
}
