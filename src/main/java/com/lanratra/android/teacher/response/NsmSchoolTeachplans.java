/*
 * Response type for a list of teaching plans. Data holds a total count, a term year, a term week
 * and a list of TeachPlan beans, with no checks between them.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.teacher.persist.TeachPlan;

import java.util.List;

public class NsmSchoolTeachplans extends Result {
	/**
	 * The term fields are longs defaulting to 0, so a missing term reads as year 0, week 0.
	 */
	public static class Data {

		private long totalcnt;
		private long termyear;
		private long termweek;
		private List<TeachPlan> teachplans;

		public long getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(long totalcnt) {
			this.totalcnt = totalcnt;
		}

		public long getTermyear() {
			return termyear;
		}

		public void setTermyear(long termyear) {
			this.termyear = termyear;
		}

		public long getTermweek() {
			return termweek;
		}

		public void setTermweek(long termweek) {
			this.termweek = termweek;
		}

		public List<TeachPlan> getTeachplans() {
			return teachplans;
		}

		public void setTeachplans(List<TeachPlan> teachplans) {
			this.teachplans = teachplans;
		}

	}

	/**
	 * Null until setData is called.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
