/*
 * Base for the Robolectric tests. It runs one ApisServer per test class, started on any free port
 * and stopped after the class. Before each test it fills the app's shared preferences with the
 * server URL and the seed's user, school, class and group ids.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanratra.android.common.application.MainerApplication;
import com.lanratra.android.teacher.application.MyKidApplication;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubs.ApisServer;

/**
 * Runs the stand-in APIs server for a test class and signs in the seed's teacher by writing the
 * settings that sign-in would write.
 */
public abstract class AppTestBase {

	protected static ApisServer server;
	protected MyKidApplication app;

	@BeforeClass
	public static void startServer() {
		server = ApisServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void signIn() {
		app = (MyKidApplication) RuntimeEnvironment.getApplication();
		writeSettings(server.getUrl(), server.getTeacherId(), server.getClassId());
	}

	/**
	 * Only the URL, user and class come from the caller, so a test can point at a dead port or
	 * pass 0 as the class id; school and group always come from the server. commit writes
	 * synchronously, so the settings are in place before any activity reads them.
	 */
	protected void writeSettings(String url, long userId, long classId) {
		app.getSharedPreferences(MainerApplication.PREFS_NAME, 0).edit()
				.putString(MainerApplication.KEY_APIS_SERVER_URL, url)
				.putLong(MainerApplication.KEY_USER_ID, userId)
				.putLong(MainerApplication.KEY_LAST_SCHOOL_ID, server.getSchoolId())
				.putLong(MainerApplication.KEY_LAST_CLASS_ID, classId)
				.putLong(MainerApplication.KEY_LAST_GROUP_ID, server.getGroupId()).commit();
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Runs the queued main-thread tasks before each check. The 20 ms sleep lets background
			// requests move on, which gives about 500 polls in the 10 s.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	protected Intent nextStartedActivity() {
		// Takes and removes the oldest recorded activity start; returns null when none is left.
		return shadowOf(app).getNextStartedActivity();
	}
}
