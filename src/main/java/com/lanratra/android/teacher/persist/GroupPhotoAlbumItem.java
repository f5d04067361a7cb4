/*
 * Bean for one photo album: a date string, a photo count, a list of GroupFavoriteItemPhoto
 * previews, and counts of likes and comments. toString prints every field, including the preview
 * list.
 */
package com.lanratra.android.teacher.persist;

import java.util.List;

/**
 * 小朋友相册
 */
public class GroupPhotoAlbumItem {
	private String groupPhotoAlbumDate; // 日期
	/**
	 * The photo count is held as a String, so it is shown as given and must be parsed before any
	 * arithmetic.
	 */
	private String photoGroupCount;// 照片数
	private List<GroupFavoriteItemPhoto> photoAlbumImagesList;// 预览照片
	private int greatCount;// 点赞数
	private int commentCount;// 评论数

	/**
	 * Leaves both strings and the list null and both counts at 0, for setters to fill in later.
	 */
	public GroupPhotoAlbumItem() {
	}

	/**
	 * Arguments follow field order. The list is stored by reference, not copied, so later changes
	 * the caller makes to it show through here.
	 */
	public GroupPhotoAlbumItem(String groupPhotoAlbumDate,
			String photoGroupCount,
			List<GroupFavoriteItemPhoto> photoAlbumImagesList, int greatCount,
			int commentCount) {
		this.groupPhotoAlbumDate = groupPhotoAlbumDate;
		this.photoGroupCount = photoGroupCount;
		this.photoAlbumImagesList = photoAlbumImagesList;
		this.greatCount = greatCount;
		this.commentCount = commentCount;
	}

	public String getGroupPhotoAlbumDate() {
		return groupPhotoAlbumDate;
	}

	public void setGroupPhotoAlbumDate(String groupPhotoAlbumDate) {
		this.groupPhotoAlbumDate = groupPhotoAlbumDate;
	}

	public String getPhotoGroupCount() {
		return photoGroupCount;
	}

	public void setPhotoGroupCount(String photoGroupCount) {
		this.photoGroupCount = photoGroupCount;
	}

	public List<GroupFavoriteItemPhoto> getPhotoAlbumImagesList() {
		return photoAlbumImagesList;
	}

	public void setPhotoAlbumImagesList(
			List<GroupFavoriteItemPhoto> photoAlbumImagesList) {
		this.photoAlbumImagesList = photoAlbumImagesList;
	}

	public int getGreatCount() {
		return greatCount;
	}

	public void setGreatCount(int greatCount) {
		this.greatCount = greatCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	@Override
	public String toString() {
		return "GroupPhotoAlbum [groupPhotoAlbumDate=" + groupPhotoAlbumDate
				+ ", photoGroupCount=" + photoGroupCount
				+ ", photoAlbumImagesList=" + photoAlbumImagesList
				+ ", greatCount=" + greatCount + ", commentCount="
				+ commentCount + "]";
	}

}
