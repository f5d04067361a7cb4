package com.lanratra.android.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives each event a new id: the current time in ms, or the last id plus one when that is not
 * larger.
 */
public class EventIdRender {

	private static final AtomicLong m_last = new AtomicLong();

	public static long render() {
		long now = System.currentTimeMillis();
		return m_last.updateAndGet(last -> Math.max(last + 1, now));
	}
}
