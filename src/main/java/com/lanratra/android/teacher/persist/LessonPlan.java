/*
 * Bean describing a lesson plan. It holds two ids and strings for type, grade, chapter, author,
 * subject, contents and format. It also holds the viewer's flower flag and id, a fork flag, flower
 * and comment counts, and two timestamps. Unlike Courseware it is not Serializable. With no
 * explicit constructor, all fields start at null, 0 or false and are filled in through setters.
 */
package com.lanratra.android.teacher.persist;

public class LessonPlan {

	/**
	 * lessonplanid and teachplanid are two separate long ids; neither is derived from the other.
	 */
	private long lessonplanid;
	private long teachplanid;//教案ID
	private String lessonplantype;//教案类型
	private String gradename;//年级
	/**
	 * The chapter is held as a String here, whereas Chapter identifies a chapter by a long id plus
	 * a name.
	 */
	private String chapter;//章节
	private String authorname;//老师姓名
	/**
	 * hasmyflower and myflowerid are independent fields. Setting one leaves the other unchanged,
	 * so callers keep them in step.
	 */
	private boolean hasmyflower;//是否赞过
	private boolean hasmyfork;
	private long myflowerid;//老师赞的id
	/**
	 * The flower and comment counts are only what was set; nothing here recomputes them when the
	 * flower flag changes.
	 */
	private long flowerscnt;//赞的数量
	private long commentscnt;//评论的数量
	private String subject;//科目
	private String contents;//内容
	/**
	 * updatetime and teachplantime are independent longs, and no ordering between them is
	 * enforced.
	 */
	private long updatetime;//更新时间
	private long teachplantime;//发送时间
	private String format;
	
	public long getLessonplanid() {
		return lessonplanid;
	}
	public void setLessonplanid(long lessonplanid) {
		this.lessonplanid = lessonplanid;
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
	public boolean isHasmyfork() {
		return hasmyfork;
	}
	public void setHasmyfork(boolean hasmyfork) {
		this.hasmyfork = hasmyfork;
	}
	public long getMyflowerid() {
		return myflowerid;
	}
	public void setMyflowerid(long myflowerid) {
		this.myflowerid = myflowerid;
	}
	public long getFlowerscnt() {
		return flowerscnt;
	}
	public void setFlowerscnt(long flowerscnt) {
		this.flowerscnt = flowerscnt;
	}
	public long getCommentscnt() {
		return commentscnt;
	}
	public void setCommentscnt(long commentscnt) {
		this.commentscnt = commentscnt;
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
	public long getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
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
	
}
