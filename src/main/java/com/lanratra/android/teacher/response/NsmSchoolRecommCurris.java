/*
 * Response type for recommended lesson plans. Data holds an int total count and a list of Item
 * rows. Each Item carries a lesson plan's id, format, subject, contents, author, grade, chapter,
 * linked teaching plan, type and flower and comment counters. Each member is a plain field with a
 * getter and setter.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;

import java.util.List;

public class NsmSchoolRecommCurris extends Result {

	/**
	 * Mirrors the personal list's Item without the teaching-plan time and update time, so code
	 * that reads those times cannot take these rows.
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
		 * The flag and myflowerid are independent fields; an unset pair reads as false and 0.
		 */
		private boolean hasmyflower;
		private long myflowerid;
		/**
		 * Both counts are ints that default to 0 and are not checked for negative values.
		 */
		private int flowerscnt;
		private int commentscnt;

		public String getChapter() {
			return chapter;
		}

		public void setChapter(String chapter) {
			this.chapter = chapter;
		}

		public String getGradename() {
			return gradename;
		}

		public void setGradename(String gradename) {
			this.gradename = gradename;
		}

		public long getTeachplanid() {
			return teachplanid;
		}

		public void setTeachplanid(long teachplanid) {
			this.teachplanid = teachplanid;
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
	 * The list is null until setLessonplans is called, even when totalcnt is above 0.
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
	 * Payload reference; a response built without setData yields null here.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
