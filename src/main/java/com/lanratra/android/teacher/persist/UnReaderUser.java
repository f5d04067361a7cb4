package com.lanratra.android.teacher.persist;

/**
 * 重发提醒的对象，在请求体中为 {"userid":..}
 */
public class UnReaderUser {

	private long userid;

	public UnReaderUser(long userid) {
		this.userid = userid;
	}

	public long getUserid() {
		return userid;
	}
}
