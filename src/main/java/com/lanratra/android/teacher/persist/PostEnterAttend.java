/*
 * Bean pairing a student id with an entry time, both long. Both must be passed at construction
 * because there is no no-argument constructor.
 */
package com.lanratra.android.teacher.persist;

public class PostEnterAttend {

	private long studentid;// 学生号
	private long entertime;// 进园时间

	public PostEnterAttend(long studentid, long entertime) {
		this.studentid = studentid;
		this.entertime = entertime;
	}

	public long getStudentid() {
		return studentid;
	}

	public void setStudentid(long studentid) {
		this.studentid = studentid;
	}

	public long getEntertime() {
		return entertime;
	}

	public void setEntertime(long entertime) {
		this.entertime = entertime;
	}
}
