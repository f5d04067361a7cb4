/*
 * Application subclass that, when the process starts, runs the parent start-up, logs two steps and
 * sends a broadcast for MyKidConfig.ACTION_SERVICE_MESSAGE. It also overrides two
 * MainerApplication hooks. One supplies a notification large icon decoded from the launcher
 * drawable. The other picks the activity that a notification of a given message type opens.
 */
package com.lanratra.android.teacher.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanratra.android.common.application.MainerApplication;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.ui.activity.DiscoverMessActivity;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyKidApplication extends MainerApplication{

	private final static Logger logger = LoggerFactory.getLogger(MyKidApplication.class);

	@Override
	public void onCreate() {
		// Runs the inherited start-up before this class logs anything or sends its broadcast.
		super.onCreate();
		initial(getApplicationContext());
		startup();
	}

	/**
	 * 工程初始化
	 */
	private void initial(Context context) {
		logger.info("initial");
	}

	/**
	 * 工程初始化
	 */
	private void startup() {
		logger.info("startup");
		// 通知在消息提取进着信息
		Intent dispatchIntent = new Intent(MyKidConfig.ACTION_SERVICE_MESSAGE);
		// The broadcast is implicit and carries no extras, so every receiver registered for this
		// action gets the same empty intent.
		sendBroadcast(dispatchIntent);
	}

	/* (non-Javadoc)
	 * @see com.lanratra.android.common.application.MainerApplication#getNotifierLargeIcon()
	 */
	@Override
	public Bitmap getNotifierLargeIcon() {
		// Stays null when the drawable cannot be decoded, because decodeStream returns null
		// instead of throwing.
		Bitmap b = null;
		try (InputStream in = getResources()
						.openRawResource(
								R.drawable.ic_launcher)) {
			b = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// only closing can fail here, after b is decoded
		}
		return b;
	}

	@Override
	public ComponentName getNotifierComponent(byte msgType) {
		// Only text and voice messages open DiscoverMessActivity; any other type returns null.
		switch (msgType) {
		case MyKidConfig.MSG_TYPE_TEXT:
		case MyKidConfig.MSG_TYPE_VOICE:
			return new ComponentName(getApplicationContext(),
					DiscoverMessActivity.class);
        }
		return null;
	}


}
