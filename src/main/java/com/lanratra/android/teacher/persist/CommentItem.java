package com.lanratra.android.teacher.persist;

/**
 * One comment with its author.
 */
public class CommentItem {

	private String headfile;
	private String displayname;
	private long createtime;
	private String contents;

	public CommentItem(String headfile, String displayname, long createtime, String contents) {
		this.headfile = headfile;
		this.displayname = displayname;
		this.createtime = createtime;
		this.contents = contents;
	}

	public String getHeadfile() {
		return headfile;
	}

	public String getDisplayname() {
		return displayname;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getContents() {
		return contents;
	}
}
