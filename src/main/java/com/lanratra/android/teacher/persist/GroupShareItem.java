/*
 * Serializable record of one shared post. It holds the topic and author ids, the author's display
 * name and head file, and comment and flower counts. It also holds the text, the create time, the
 * viewer's own flower id and flag, a list of GroupImageItem photos, and a cache flag. CommentPohto
 * uses it as a payload and EnventPhotoGroupComment carries it. toString prints every field,
 * including each photo.
 */
package com.lanratra.android.teacher.persist;

import java.io.Serializable;
import java.util.List;

public class GroupShareItem implements Serializable {
	private static final long serialVersionUID = -9037216544534477865L;
	private long topicid;
	private long userid;
	private String displayname;
	private String headfile;
	/**
	 * Both counts are only what was set; they change only when setComments or setFlowers is
	 * called.
	 */
	private long comments;// 评论数
	private long flowers;// 赞数
	private String contents;
	private long createtime;
	/**
	 * myflowerid and hasmyflower are separate fields. Neither setter updates the other, so code
	 * that changes one has to change the other itself.
	 */
	private long myflowerid;
	private boolean hasmyflower;
	/**
	 * Serializing the item also serializes every element of this list, which works because
	 * GroupImageItem is Serializable.
	 */
	private List<GroupImageItem> photos;// 照片
	/**
	 * Defaults to false. The no-argument constructor leaves it that way, while the full
	 * constructor takes it as an explicit argument.
	 */
	private boolean iscache = false;//是否缓存
	
	public GroupShareItem() {
	}

	/**
	 * Parameters follow field order. photos is stored by reference, so the caller and this item
	 * share the same list.
	 */
	public GroupShareItem(long topicid, long userid, String displayname,
			String headfile, long comments, long flowers, String contents,
			long createtime, long myflowerid, boolean hasmyflower,
			List<GroupImageItem> photos, boolean iscache) {
		this.topicid = topicid;
		this.userid = userid;
		this.displayname = displayname;
		this.headfile = headfile;
		this.comments = comments;
		this.flowers = flowers;
		this.contents = contents;
		this.createtime = createtime;
		this.myflowerid = myflowerid;
		this.hasmyflower = hasmyflower;
		this.photos = photos;
		this.iscache = iscache;
	}

	public long getTopicid() {
		return topicid;
	}

	public void setTopicid(long topicid) {
		this.topicid = topicid;
	}

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public String getHeadfile() {
		return headfile;
	}

	public void setHeadfile(String headfile) {
		this.headfile = headfile;
	}

	public long getComments() {
		return comments;
	}

	public void setComments(long comments) {
		this.comments = comments;
	}

	public long getFlowers() {
		return flowers;
	}

	public void setFlowers(long flowers) {
		this.flowers = flowers;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public long getMyflowerid() {
		return myflowerid;
	}

	public void setMyflowerid(long myflowerid) {
		this.myflowerid = myflowerid;
	}

	public boolean isHasmyflower() {
		return hasmyflower;
	}

	public void setHasmyflower(boolean hasmyflower) {
		this.hasmyflower = hasmyflower;
	}

	public List<GroupImageItem> getPhotos() {
		return photos;
	}

	public void setPhotos(List<GroupImageItem> photos) {
		this.photos = photos;
	}
	
	public boolean isIscache() {
		return iscache;
	}

	public void setIscache(boolean iscache) {
		this.iscache = iscache;
	}

	@Override
	public String toString() {
		return "GroupShareItem [topicid=" + topicid + ", userid=" + userid
				+ ", displayname=" + displayname + ", headfile=" + headfile
				+ ", comments=" + comments + ", flowers=" + flowers
				+ ", contents=" + contents + ", createtime=" + createtime
				+ ", myflowerid=" + myflowerid + ", hasmyflower=" + hasmyflower
				+ ", photos=" + photos + ", iscache=" + iscache + "]";
	}

}
