/*
 * Runs in the background with two jobs that share one SmartClient and the application object. A
 * start carrying ACTION_SERVICE_MESSAGE fetches the current user's messages, shows each one as a
 * notification and posts a push event for the topic and inform types. While the service exists it
 * is registered on the default EventBus, so an EventCacheAnnouncementReq posted by a screen
 * becomes a notice upload whose outcome comes back as an EventCacheAnnouncementRes. onCreate must
 * run before either job, since both use the fields it sets.
 */
package com.lanratra.android.teacher.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.lanratra.android.common.event.EventCacheAnnouncementReq;
import com.lanratra.android.common.event.EventCacheAnnouncementRes;
import com.lanratra.android.common.event.EventPushInform;
import com.lanratra.android.common.event.EventPushTopic;
import com.lanratra.android.common.persist.CacheAnnouncement;
import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.response.Result;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.MopsMessages;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Background service: on each start with the message action it fetches the teacher's new messages
 * and shows them; while created it sends the notices posted on the EventBus.
 */
public class MyKidService extends Service implements MyKidConfig {

	private final static Logger logger = LoggerFactory.getLogger(MyKidService.class);

	private MyKidApplication m_application;
	private SmartClient m_smartclient;

	@Override
	public void onCreate() {
		super.onCreate();
		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);
		// This registration is what lets onEventBackgroundThread receive requests; a request
		// posted before onCreate or after onDestroy reaches no handler in this class.
		EventBus.getDefault().register(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent, hence the null
		// check; an intent with any other action starts nothing.
		if (null != intent && ACTION_SERVICE_MESSAGE.equals(intent.getAction())) {
			fetchMessages();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void fetchMessages() {
		User user = m_application.getCurrentUser();
		// With no signed-in user nothing is requested and no callback runs.
		if (null == user) {
			return;
		}
		SmartParams params = new SmartParams();
		params.put("userid", user.getUserId());
		m_smartclient.get(m_application.getApisServerURL() + "/mops/messages", params,
				new SmartCallback<MopsMessages>() {
					@Override
					public void onSuccess(int statusCode, MopsMessages result) {
						// A body without data or list shows nothing; otherwise the messages are
						// shown in list order, each followed by its push event if its type calls
						// for one.
						if (null == result.getData() || null == result.getData().getMessages()) {
							return;
						}
						for (MopsMessages.Item item : result.getData().getMessages()) {
							m_application.showNotification((int) item.getMsgid(), item.getMsgtype(),
									item.getTitle(), item.getContent());
							if (3 == item.getMsgtype()) {
								EventBus.getDefault().post(new EventPushTopic());
							} else if (4 == item.getMsgtype()) {
								EventBus.getDefault().post(new EventPushInform());
							}
						}
					}

					@Override
					public void onFailure(int statusCode, String message) {
						logger.error("messages failure : " + statusCode + "," + message);
					}
				}, MopsMessages.class);
	}

	/**
	 * Sends a notice written on the phone, its photos in the body, then tells how it went.
	 */
	public void onEventBackgroundThread(EventCacheAnnouncementReq req) {
		// Runs on an EventBus background thread, so the file reads and request setup stay off the
		// UI thread. The caller learns the outcome only through EventCacheAnnouncementRes: 1 on
		// success, and 0 with a message on failure.
		CacheAnnouncement announcement = req.getCacheAnnouncement();
		SmartParams params = new SmartParams();
		params.put("type", announcement.getAnnounType());
		params.put("title", announcement.getAnnounTitle());
		params.put("contents", announcement.getAnnounContent());
		params.put("holderid", announcement.getHolderId());
		params.put("eventid", announcement.getEventId());
		params.put("recvgroupids", announcement.getRecvgroupids());
		params.put("coursewares", announcement.getAnnounCourseware());
		List<Map<String, String>> photos = new ArrayList<Map<String, String>>();
		try {
			// Each photo becomes a name/data map whose data is the whole file Base64-encoded with
			// NO_WRAP, so no line breaks enter the value. One unreadable file stops the whole send
			// before any request is made.
			for (String path : announcement.getAnnounPhotos()) {
				Map<String, String> photo = new LinkedHashMap<String, String>();
				photo.put("name", new File(path).getName());
				photo.put("data", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()),
						Base64.NO_WRAP));
				photos.add(photo);
			}
		} catch (IOException e) {
			logger.error("photo unreadable", e);
			EventBus.getDefault().post(new EventCacheAnnouncementRes(0, "照片读取失败"));
			return;
		}
		params.put("photos", photos);

		// The school id goes into the path, while the receiver groups, courseware ids and photos
		// travel as parameters.
		String url = m_application.getApisServerURL() + "/nsm/schools/"
				+ announcement.getSchoolId() + "/notices";
		m_smartclient.post(url, params, new SmartCallback<Result>() {
			@Override
			public void onSuccess(int statusCode, Result result) {
				EventBus.getDefault().post(new EventCacheAnnouncementRes(1, "公告发布成功"));
			}

			@Override
			public void onFailure(int statusCode, String message) {
				EventBus.getDefault().post(new EventCacheAnnouncementRes(0, message));
			}
		}, Result.class);
	}
}
