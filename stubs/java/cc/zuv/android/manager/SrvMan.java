/*
 * Stand-in for the cc.zuv library's SrvMan, which no registry serves: asks ActivityManager about
 * this app's services.
 */
package cc.zuv.android.manager;

import android.app.ActivityManager;
import android.content.Context;

public class SrvMan {

	private final Context m_context;

	public SrvMan(Context context) {
		m_context = context;
	}

	@SuppressWarnings("deprecation")
	public boolean isServiceRunning(String className) {
		ActivityManager manager = (ActivityManager) m_context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo info : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
