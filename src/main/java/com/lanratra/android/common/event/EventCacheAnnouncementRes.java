package com.lanratra.android.common.event;

/**
 * How sending a notice ended: result code 1 when it was sent, with a text to show.
 */
public class EventCacheAnnouncementRes {

	private int resultCode;
	private String resultMsg;

	public EventCacheAnnouncementRes(int resultCode, String resultMsg) {
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}
}
