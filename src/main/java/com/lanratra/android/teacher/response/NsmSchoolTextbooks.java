/*
 * Response body holding the textbook list of one class as Textbook records; data may be null, so
 * callers check it first.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.teacher.persist.Textbook;

import java.util.List;

/**
 * The textbooks of one class.
 */
public class NsmSchoolTextbooks extends Result {

	public static class Data {
		private List<Textbook> books;

		public List<Textbook> getBooks() {
			return books;
		}
	}

	private Data data;

	public Data getData() {
		return data;
	}
}
