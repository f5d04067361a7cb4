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

		public void setNoticeid(long noticeid) {
			this.noticeid = noticeid;
		}

		public String getNoticetype() {
			return noticetype;
		}

		public void setNoticetype(String noticetype) {
			this.noticetype = noticetype;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContents() {
			return contents;
		}

		public void setContents(String contents) {
			this.contents = contents;
		}

		public long getCreatetime() {
			return createtime;
		}

		public void setCreatetime(long createtime) {
			this.createtime = createtime;
		}

		public long getUnreadcnt() {
			return unreadcnt;
		}

		public void setUnreadcnt(long unreadcnt) {
			this.unreadcnt = unreadcnt;
		}
	}

	public static class Data {
		private long totalcnt;
		private List<Notice> notices;

		public long getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(long totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<Notice> getNotices() {
			return notices;
		}

		public void setNotices(List<Notice> notices) {
			this.notices = notices;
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

		public void setData(Notice data) {
			this.data = data;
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
