package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * 校内公告列表（一页）
 */
public class InfoSendAnnounGetList extends Result {

	public static class Notice {
		private long noticeid;
		private String noticetype;
		private String title;
		private String contents;
		private long createtime;
		private long unreadcnt;

		public long getNoticeid() {
			return noticeid;
		}

		public String getNoticetype() {
			return noticetype;
		}

		public String getTitle() {
			return title;
		}

		public String getContents() {
			return contents;
		}

		public long getCreatetime() {
			return createtime;
		}

		public long getUnreadcnt() {
			return unreadcnt;
		}
	}

	public static class Data {
		private long totalcnt;
		private List<Notice> notices;

		public long getTotalcnt() {
			return totalcnt;
		}

		public List<Notice> getNotices() {
			return notices;
		}
	}

	/**
	 * 单条公告（详情）
	 */
	public static class Detail extends Result {
		private Notice data;

		public Notice getData() {
			return data;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
