package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * 公告的未读人员（一页）
 */
public class InfoSendAnnounUnReader extends Result {

	public static class UnreadUser {
		private long userid;
		private String displayname;
		private String headfile;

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
	}

	public static class Data {
		private long totalcnt;
		private List<UnreadUser> users;

		public long getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(long totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<UnreadUser> getUsers() {
			return users;
		}

		public void setUsers(List<UnreadUser> users) {
			this.users = users;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
