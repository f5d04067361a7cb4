/*
 * Value holder pairing a student id with a leave time, both fixed by the constructor and
 * changeable through setters.
 */
package com.lanratra.android.teacher.persist;

public class PostLeaveAttend {
	private long studentid;
	private long leavetime;

	/**
	 * Both values are required here, since the class declares no no-argument constructor.
	 */
	public PostLeaveAttend(long studentid, long leavetime) {
		super();
		this.studentid = studentid;
		this.leavetime = leavetime;
	}

	public long getStudentid() {
		return studentid;
	}

	public void setStudentid(long studentid) {
		this.studentid = studentid;
	}

	public long getLeavetime() {
		return leavetime;
	}

	public void setLeavetime(long leavetime) {
		this.leavetime = leavetime;
	}

}
