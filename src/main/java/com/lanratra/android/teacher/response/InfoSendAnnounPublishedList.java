package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * 已发布公告：每种类型的条数
 */
public class InfoSendAnnounPublishedList extends Result {

	public static class Noticestate {
		private String noticetype;
		private long noticecnt;

		public String getNoticetype() {
			return noticetype;
		}

		public long getNoticecnt() {
			return noticecnt;
		}
	}

	public static class Data {
		private List<Noticestate> noticestats;

		public List<Noticestate> getNoticestats() {
			return noticestats;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
