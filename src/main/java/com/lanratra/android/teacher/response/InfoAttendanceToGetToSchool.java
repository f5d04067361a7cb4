/*
 * Response type holding a school-arrival attendance list. The inherited result fields come from
 * the base class, and the payload sits in data. Data holds a total count and a list of Attend
 * rows. Each row holds one student's name, photo file, two parent phones and separate enter and
 * leave states.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

public class InfoAttendanceToGetToSchool extends Result {

	/**
	 * One student's attendance row; the enter and leave parts are independent, so a row can show
	 * entered but not yet left.
	 */
	public static class Attend {
		private long studentid;
		private String realname;
		private String headfile;
		private String parentphone;
		private String parent2phone;
		private long attendid;
		/**
		 * The flag defaults to false and entertime to 0, so a student with no recorded arrival
		 * reads as not entered.
		 */
		private boolean isenter;
		private long entertime;
		/**
		 * Leave follows the same pattern: isleave is false and leavetime is 0 until they are set.
		 */
		private boolean isleave;
		private long leavetime;

		public long getStudentid() {
			return studentid;
		}

		public void setStudentid(long studentid) {
			this.studentid = studentid;
		}

		public String getRealname() {
			return realname;
		}

		public void setRealname(String realname) {
			this.realname = realname;
		}

		public String getHeadfile() {
			return headfile;
		}

		public void setHeadfile(String headfile) {
			this.headfile = headfile;
		}

		public String getParentphone() {
			return parentphone;
		}

		public void setParentphone(String parentphone) {
			this.parentphone = parentphone;
		}

		public String getParent2phone() {
			return parent2phone;
		}

		public void setParent2phone(String parent2phone) {
			this.parent2phone = parent2phone;
		}

		public long getAttendid() {
			return attendid;
		}

		public void setAttendid(long attendid) {
			this.attendid = attendid;
		}

		public boolean isIsenter() {
			return isenter;
		}

		public void setIsenter(boolean isenter) {
			this.isenter = isenter;
		}

		public long getEntertime() {
			return entertime;
		}

		public void setEntertime(long entertime) {
			this.entertime = entertime;
		}

		public boolean isIsleave() {
			return isleave;
		}

		public void setIsleave(boolean isleave) {
			this.isleave = isleave;
		}

		public long getLeavetime() {
			return leavetime;
		}

		public void setLeavetime(long leavetime) {
			this.leavetime = leavetime;
		}

	}

	/**
	 * totalcnt is stored apart from the list and is never checked against attends.size(), so the
	 * two can differ.
	 */
	public static class Data {
		private long totalcnt;
		private List<Attend> attends;

		public long getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(long totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<Attend> getAttends() {
			return attends;
		}

		public void setAttends(List<Attend> attends) {
			this.attends = attends;
		}
	}

	/**
	 * Stays null until setData is called, so callers must check it before reading the count or
	 * list.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
