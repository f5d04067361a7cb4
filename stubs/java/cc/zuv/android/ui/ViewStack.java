/*
 * Stand-in for the cc.zuv library's ViewStack, which no registry serves: the app's live activities,
 * in the order they were created.
 */
package cc.zuv.android.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ViewStack {

	private static final ViewStack INSTANCE = new ViewStack();

	private final List<Activity> m_activities = new ArrayList<Activity>();

	public static ViewStack instance() {
		return INSTANCE;
	}

	public synchronized void add(Activity activity) {
		m_activities.add(activity);
	}

	public synchronized void remove(Activity activity) {
		m_activities.remove(activity);
	}

	/**
	 * The newest activity that is not finishing, or null.
	 */
	public synchronized Activity currentActivity() {
		for (int i = m_activities.size() - 1; i >= 0; i--) {
			if (!m_activities.get(i).isFinishing()) {
				return m_activities.get(i);
			}
		}
		return null;
	}

	/**
	 * Finishes every live activity.
	 */
	public static void closeApplication() {
		List<Activity> activities;
		synchronized (INSTANCE) {
			activities = new ArrayList<Activity>(INSTANCE.m_activities);
		}
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
