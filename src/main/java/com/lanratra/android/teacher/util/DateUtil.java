package com.lanratra.android.teacher.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * A short date and time, e.g. "12月17日 18:42"; the time alone for today.
	 */
	public static String getDate(Context context, long time) {
		int flags = DateUtils.FORMAT_SHOW_TIME;
		if (!DateUtils.isToday(time)) {
			flags |= DateUtils.FORMAT_SHOW_DATE;
		}
		return DateUtils.formatDateTime(context, time, flags);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String formatDateDT(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}
}
