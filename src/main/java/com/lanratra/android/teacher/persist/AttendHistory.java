/*
 * Plain bean holding one date value and four attendance counts, all long and 0 until set.
 */
package com.lanratra.android.teacher.persist;

public class AttendHistory {

	private long date;// 时间
	/**
	 * Each count is set on its own; nothing here checks that entered and not-entered counts add up
	 * to any total.
	 */
	private long hasentercnt;//已进园人数
	private long notentercnt;//未进园人数
	private long hasleavecnt;//已离园人数
	private long notleavecnt;//未离园人数
	
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public long getHasentercnt() {
		return hasentercnt;
	}
	public void setHasentercnt(long hasentercnt) {
		this.hasentercnt = hasentercnt;
	}
	public long getNotentercnt() {
		return notentercnt;
	}
	public void setNotentercnt(long notentercnt) {
		this.notentercnt = notentercnt;
	}
	public long getHasleavecnt() {
		return hasleavecnt;
	}
	public void setHasleavecnt(long hasleavecnt) {
		this.hasleavecnt = hasleavecnt;
	}
	public long getNotleavecnt() {
		return notleavecnt;
	}
	public void setNotleavecnt(long notleavecnt) {
		this.notleavecnt = notleavecnt;
	}

}
