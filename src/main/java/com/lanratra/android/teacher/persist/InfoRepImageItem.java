/*
 * Serializable bean for one report image: a local resource id plus a string id, a URL and a
 * caption.
 */
package com.lanratra.android.teacher.persist;

import java.io.Serializable;

/**
 * 成长 报告图片
 * 
 */
public class InfoRepImageItem implements Serializable {
	private static final long serialVersionUID = 7216900941103096984L;
	/**
	 * The resource id is 0 after the no-argument constructor, while the three strings are null.
	 */
	private int localResId;// 本地资源id
	private String imageId;// 图片id
	private String imageurl;// 图片url
	private String imageMsg;// 图片说明

	public InfoRepImageItem() {
	}

	/**
	 * Arguments follow field order and are stored as given. Nothing checks that either the
	 * resource id or the URL is set.
	 */
	public InfoRepImageItem(int localResId, String imageId, String imageurl,
			String imageMsg) {
		this.localResId = localResId;
		this.imageId = imageId;
		this.imageurl = imageurl;
		this.imageMsg = imageMsg;
	}

	public int getLocalResId() {
		return localResId;
	}

	public void setLocalResId(int localResId) {
		this.localResId = localResId;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getImageMsg() {
		return imageMsg;
	}

	public void setImageMsg(String imageMsg) {
		this.imageMsg = imageMsg;
	}

	@Override
	public String toString() {
		return "GroupImageItem [localResId=" + localResId + ", imageId="
				+ imageId + ", imageurl=" + imageurl + ", imageMsg="
				+ imageMsg + "]";
	}

}
