/*
 * Robolectric tests of the push message path. The app's start broadcasts ACTION_SERVICE_MESSAGE,
 * and MyKidReceiver turns three system broadcasts into starts of MyKidService. The service turns
 * the server's messages into notifications and EventBus push events, and the system notice opens
 * DiscoverMessActivity.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.lanratra.android.common.event.EventPushInform;
import com.lanratra.android.common.event.EventPushTopic;
import com.lanratra.android.teacher.receiver.MyKidReceiver;
import com.lanratra.android.teacher.service.MyKidService;
import com.lanratra.android.teacher.ui.activity.DiscoverMessActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest extends AppTestBase {

	/**
	 * The onEvent methods below add a label for each event, so the order shows in toString.
	 */
	private final List<Object> events = new ArrayList<Object>();

	public void onEvent(EventPushTopic topic) {
		events.add("topic");
	}

	public void onEvent(EventPushInform inform) {
		events.add("inform");
	}

	@Test
	public void appStartBroadcastStartsTheService() {
		// Runs the main looper so that the broadcast sent at the app's start is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MyKidConfig.ACTION_SERVICE_MESSAGE,
				shadowOf(app).getBroadcastIntents().get(0).getAction());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyKidService.class.getName(), started.getComponent().getClassName());
		assertEquals(MyKidConfig.ACTION_SERVICE_MESSAGE, started.getAction());
	}

	@Test
	public void receiverStartsTheServiceForItsActionsOnly() {
		shadowOf(Looper.getMainLooper()).idle();
		// Each call removes one recorded start, so the empty loop drains the queue until it
		// returns null. Only the starts made by the receiver below are left.
		while (shadowOf(app).getNextStartedService() != null) {
			// drop the start's own
		}
		MyKidReceiver receiver = new MyKidReceiver();
		for (String action : new String[] { Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_USER_PRESENT,
				ConnectivityManager.CONNECTIVITY_ACTION }) {
			// onReceive is called directly, so the intent filter plays no part and only the
			// receiver's own check of the action decides.
			receiver.onReceive(app, new Intent(action));
			assertEquals(MyKidConfig.ACTION_SERVICE_MESSAGE, shadowOf(app).getNextStartedService().getAction());
		}
		// TIME_TICK is not one of the three actions, so no service starts.
		receiver.onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void messagesBecomeNotificationsAndPushEvents() {
		EventBus.getDefault().register(this);
		ServiceController<MyKidService> service = Robolectric.buildService(MyKidService.class,
				new Intent(MyKidConfig.ACTION_SERVICE_MESSAGE)).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait polls the main looper, running each main-thread post, until the service has
		// raised three notifications.
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 3);
		EventBus.getDefault().unregister(this);
		service.destroy();
		// The topic event is posted before the inform event.
		assertEquals("[topic, inform]", events.toString());

		// Type 1 opens DiscoverMessActivity with the message; types 3 and 4 open nothing.
		Intent open = null;
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			assertNotNull(notification.getLargeIcon());
			String title = notification.extras.getString(Notification.EXTRA_TITLE);
			if ("系统通知".equals(title)) {
				// getSavedIntent recovers the Intent inside the notification's PendingIntent, and
				// that Intent is opened as an activity below.
				open = shadowOf(notification.contentIntent).getSavedIntent();
			} else {
				assertNull(notification.contentIntent);
			}
		}
		assertEquals(DiscoverMessActivity.class.getName(), open.getComponent().getClassName());
		DiscoverMessActivity mess = Robolectric.buildActivity(DiscoverMessActivity.class, open)
				.setup().get();
		assertEquals("系统通知", ((TextView) mess.findViewById(R.id.tv_mess_title)).getText().toString());
		assertEquals("欢迎使用教师端，祝您工作愉快！",
				((TextView) mess.findViewById(R.id.tv_mess_content)).getText().toString());
	}
}
