/*
 * Broadcast receiver that makes sure the app's background service is started. A message action,
 * boot completion, screen unlock or a connectivity change each lead to the same steps. It asks
 * whether the service already runs, logs that answer with the package and action, then calls
 * startService with the message action. Any other action is ignored.
 */
package com.lanratra.android.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cc.zuv.android.manager.SrvMan;

import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.service.MyKidService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyKidReceiver extends BroadcastReceiver implements MyKidConfig {
	private static final Logger logger = LoggerFactory.getLogger(MyKidReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) {
		String actionname = intent.getAction();
		// The three actions are grouped in one test because they need identical handling; the
		// inline notes name each trigger.
		if (ACTION_SERVICE_MESSAGE.equals(actionname) // 消息信号
				|| Intent.ACTION_BOOT_COMPLETED.equals(actionname) // 开机启动
				|| Intent.ACTION_USER_PRESENT.equals(actionname) // 解锁
		) {
			SrvMan srvman = new SrvMan(context);
			// This result feeds only the log line below; the service is started whether or not it
			// is already running.
			boolean is_deamon_run = srvman.isServiceRunning(MyKidService.class.getName());
			logger.info(context.getPackageName() + "/" + actionname + ":" + is_deamon_run);
			// The intent carries the message action and no data URI, so the service can tell the
			// request by its action.
			context.startService(new Intent(ACTION_SERVICE_MESSAGE, null, context, MyKidService.class));

		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(actionname)) {
			// 网络状态变化
			SrvMan srvman = new SrvMan(context);
			boolean is_deamon_run = srvman.isServiceRunning(MyKidService.class.getName());
			logger.info(context.getPackageName() + "/" + actionname + ":" + is_deamon_run);
			// Connectivity changes restart the service the same way as the triggers above.
			context.startService(new Intent(ACTION_SERVICE_MESSAGE, null, context, MyKidService.class));
		}
	}
}
