/*
 * Dialog whose constructor only forwards the context and theme resource id to Dialog.
 */
package com.lanratra.android.teacher.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义样式的对话框（样式 cDialog）
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
