package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * 公告的未读人员（一页）
 */
public class InfoSendAnnounUnReader extends Result {

	/**
	 * An unread member: the contact item's user, name and head image.
	 */
	public static class UnreadUser extends NsmUsersContacts.Item {
	}

	public static class Data {
		private long totalcnt;
		private List<UnreadUser> users;

		public long getTotalcnt() {
			return totalcnt;
		}

		public List<UnreadUser> getUsers() {
			return users;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
