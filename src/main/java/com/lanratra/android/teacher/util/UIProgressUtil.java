package com.lanratra.android.teacher.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time, for a screen waiting on a request.
 */
public class UIProgressUtil {

	private static ProgressDialog m_dialog;

	public static void showProgress(Activity activity, boolean cancelable) {
		cancelProgress();
		m_dialog = new ProgressDialog(activity);
		m_dialog.setMessage("加载中...");
		m_dialog.setCancelable(cancelable);
		m_dialog.show();
	}

	public static void cancelProgress() {
		if (null != m_dialog) {
			m_dialog.dismiss();
			m_dialog = null;
		}
	}
}
