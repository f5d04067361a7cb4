/*
 * Response body for the user's pending messages, read by MyKidService after a fetch. Either data
 * or its message list may be null, and the service checks both before showing anything.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * The user's pending messages; each is handed out once.
 */
public class MopsMessages extends Result {

	public static class Item {
		private long msgid;
		/**
		 * After showing the notification, MyKidService posts EventPushTopic for type 3 and
		 * EventPushInform for type 4; other types are only shown.
		 */
		private byte msgtype;
		private String title;
		private String content;

		public long getMsgid() {
			return msgid;
		}

		public byte getMsgtype() {
			return msgtype;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}
	}

	public static class Data {
		private List<Item> messages;

		public List<Item> getMessages() {
			return messages;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
