/*
 * Bean for one chapter: its id, its name, and counts of lesson plans and coursewares.
 */
package com.lanratra.android.teacher.persist;

public class Chapter {

	private long chapterid;//  章节号
	private String chaptername;//章节名
	/**
	 * Both counts are stored as given by the setters and are not computed from any LessonPlan or
	 * Courseware list.
	 */
	private long lessonplanscnt;// 教案数
	private long coursewarescnt;// 课件数
	
	public long getChapterid() {
		return chapterid;
	}
	public void setChapterid(long chapterid) {
		this.chapterid = chapterid;
	}
	public String getChaptername() {
		return chaptername;
	}
	public void setChaptername(String chaptername) {
		this.chaptername = chaptername;
	}
	public long getLessonplanscnt() {
		return lessonplanscnt;
	}
	public void setLessonplanscnt(long lessonplanscnt) {
		this.lessonplanscnt = lessonplanscnt;
	}
	public long getCoursewarescnt() {
		return coursewarescnt;
	}
	public void setCoursewarescnt(long coursewarescnt) {
		this.coursewarescnt = coursewarescnt;
	}
}
