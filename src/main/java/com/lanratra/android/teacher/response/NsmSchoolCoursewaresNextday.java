/*
 * Response type listing the next day's coursewares. Data holds a total count and a list of Item
 * entries. Each Item pairs a Courseware with the TeachPlan it belongs to.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.teacher.persist.Courseware;
import com.lanratra.android.teacher.persist.TeachPlan;

import java.util.List;

public class NsmSchoolCoursewaresNextday extends Result{

	/**
	 * Either half of the pair is null if it was never set, so readers should check both.
	 */
	public static class Item {
		private Courseware courseware;
		private TeachPlan teachplan;

		public Courseware getCourseware() {
			return courseware;
		}

		public void setCourseware(Courseware courseware) {
			this.courseware = courseware;
		}

		public TeachPlan getTeachplan() {
			return teachplan;
		}

		public void setTeachplan(TeachPlan teachplan) {
			this.teachplan = teachplan;
		}
	}

	/**
	 * The list of Items sits under coursewares; its length is not tied to totalcnt.
	 */
	public static class Data {
		private long totalcnt;
		private List<Item> coursewares;

		public long getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(long totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<Item> getCoursewares() {
			return coursewares;
		}

		public void setCoursewares(List<Item> coursewares) {
			this.coursewares = coursewares;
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
