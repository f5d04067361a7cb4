/*
 * Response type for a contacts list. Data holds an int total count and a list of Item rows. Each
 * row holds a user id, display name, photo file, mobile phone and user type.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

public class NsmUsersContacts extends Result {

	/**
	 * Each Item is a mutable bean; its string fields are null until set, and userid defaults to 0.
	 */
	public static class Item {
		private long userid;
		private String displayname;
		private String headfile;
		private String mobilephone;
		/**
		 * The user type is free text here; no set of allowed values is enforced.
		 */
		private String usertype;

		public long getUserid() {
			return userid;
		}

		public void setUserid(long userid) {
			this.userid = userid;
		}

		public String getDisplayname() {
			return displayname;
		}

		public void setDisplayname(String displayname) {
			this.displayname = displayname;
		}

		public String getHeadfile() {
			return headfile;
		}

		public void setHeadfile(String headfile) {
			this.headfile = headfile;
		}

		public String getMobilephone() {
			return mobilephone;
		}

		public void setMobilephone(String mobilephone) {
			this.mobilephone = mobilephone;
		}

		public String getUsertype() {
			return usertype;
		}

		public void setUsertype(String usertype) {
			this.usertype = usertype;
		}
	}

	/**
	 * totalcnt is an int and is kept apart from users.size().
	 */
	public static class Data {
		private int totalcnt;
		private List<Item> users;

		public int getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(int totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<Item> getUsers() {
			return users;
		}

		public void setUsers(List<Item> users) {
			this.users = users;
		}
	}

	/**
	 * Null until setData runs, so callers should check it before reading the user list.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
