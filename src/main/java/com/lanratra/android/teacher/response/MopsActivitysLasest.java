/*
 * Response body for the latest activities: a Result whose data holds a list of items, each with a
 * photo file, a title and a web address. Either data or its list may be null, so callers check
 * both before use.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

/**
 * The latest activities, newest first; the first one is the poster.
 */
public class MopsActivitysLasest extends Result {

	public static class Item {
		private String photofile;
		private String title;
		private String weburl;

		public String getPhotofile() {
			return photofile;
		}

		public String getTitle() {
			return title;
		}

		public String getWeburl() {
			return weburl;
		}
	}

	public static class Data {
		private List<Item> activitys;

		public List<Item> getActivitys() {
			return activitys;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
