/*
 * Result subclass whose payload is a nested Data holding a total count and a list of CommentItem.
 */
package com.lanratra.android.teacher.persist;

import com.lanratra.android.common.response.Result;

import java.util.List;

public class Comment extends Result{

	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Data is an inner, non-static class, so each instance belongs to an enclosing Comment.
	 * getComments returns the stored list itself, which may be null.
	 */
	public class Data {
		private int totalcnt;
		private List<CommentItem> comments;

		public int getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(int totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<CommentItem> getComments() {
			return comments;
		}

		public String toMString() {
			return "Data [totalcnt=" + totalcnt + ", comments=" + comments + "]";
		}
	}
}
