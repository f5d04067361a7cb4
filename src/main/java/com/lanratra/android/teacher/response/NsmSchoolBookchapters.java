/*
 * Response body holding the chapter list of one textbook as Chapter records; data may be null, so
 * callers check it first.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.teacher.persist.Chapter;

import java.util.List;

/**
 * The chapters of one textbook.
 */
public class NsmSchoolBookchapters extends Result {

	public static class Data {
		private List<Chapter> chapters;

		public List<Chapter> getChapters() {
			return chapters;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
