/*
 * Response type for the current teacher's lesson-plan list. Data holds an int total count and a
 * list of Item rows. Each row describes one lesson plan: format, subject, contents, author, grade,
 * chapter, the linked teaching plan, its type, flower and comment counters, and two timestamps.
 * Every member is a plain field with a getter and setter, with no validation.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

public class NsmSchoolMyCurris extends Result {
	/**
	 * Same shape as the recommended-list Item plus teachplantime and updatetime; the two are
	 * separate classes and cannot be swapped.
	 */
	public static class Item {
		private long lessonplanid;
		private String format;
		private String subject;
		private String contents;
		private String authorname;
		private String gradename;
		private String chapter;
		private long teachplanid;
		private String lessonplantype;
		/**
		 * hasmyflower and myflowerid travel together but are not kept consistent here; an unset id
		 * reads as 0 and an unset flag as false.
		 */
		private boolean hasmyflower;
		private long myflowerid;
		/**
		 * The counters are ints, unlike the long ids, and default to 0.
		 */
		private int flowerscnt;
		private int commentscnt;
		/**
		 * The two times are raw longs with no unit or ordering enforced; 0 means not set.
		 */
		private long teachplantime;
		private long updatetime;

		public String getGradename() {
			return gradename;
		}

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public String getChapter() {
			return chapter;
		}

		public void setChapter(String chapter) {
			this.chapter = chapter;
		}

		public long getTeachplanid() {
			return teachplanid;
		}

		public void setTeachplanid(long teachplanid) {
			this.teachplanid = teachplanid;
		}

		public long getUpdatetime() {
			return updatetime;
		}

		public void setUpdatetime(long updatetime) {
			this.updatetime = updatetime;
		}

		public String getLessonplantype() {
			return lessonplantype;
		}

		public void setLessonplantype(String lessonplantype) {
			this.lessonplantype = lessonplantype;
		}

		public long getLessonplanid() {
			return lessonplanid;
		}

		public void setLessonplanid(long lessonplanid) {
			this.lessonplanid = lessonplanid;
		}

		public String getAuthorname() {
			return authorname;
		}

		public void setAuthorname(String authorname) {
			this.authorname = authorname;
		}

		public boolean isHasmyflower() {
			return hasmyflower;
		}

		public void setHasmyflower(boolean hasmyflower) {
			this.hasmyflower = hasmyflower;
		}

		public long getMyflowerid() {
			return myflowerid;
		}

		public void setMyflowerid(long myflowerid) {
			this.myflowerid = myflowerid;
		}

		public int getFlowerscnt() {
			return flowerscnt;
		}

		public void setFlowerscnt(int flowerscnt) {
			this.flowerscnt = flowerscnt;
		}

		public int getCommentscnt() {
			return commentscnt;
		}

		public void setCommentscnt(int commentscnt) {
			this.commentscnt = commentscnt;
		}

		public long getTeachplantime() {
			return teachplantime;
		}

		public void setTeachplantime(long teachplantime) {
			this.teachplantime = teachplantime;
		}

		public String getFormat() {
			return format;
		}

		public void setFormat(String format) {
			this.format = format;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getContents() {
			return contents;
		}

		public void setContents(String contents) {
			this.contents = contents;
		}
	}

	/**
	 * totalcnt is an int here, while some other responses use long, so values beyond
	 * Integer.MAX_VALUE cannot be held.
	 */
	public static class Data {
		private int totalcnt;
		private List<Item> lessonplans;

		public int getTotalcnt() {
			return totalcnt;
		}

		public void setTotalcnt(int totalcnt) {
			this.totalcnt = totalcnt;
		}

		public List<Item> getLessonplans() {
			return lessonplans;
		}

		public void setLessonplans(List<Item> lessonplans) {
			this.lessonplans = lessonplans;
		}
	}

	/**
	 * Null until setData runs; read getData() with a null check.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
