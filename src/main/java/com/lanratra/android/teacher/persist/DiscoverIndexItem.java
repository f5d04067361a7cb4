/*
 * Serializable item holding two int ids and an extra string.
 */
package com.lanratra.android.teacher.persist;

import java.io.Serializable;

public class DiscoverIndexItem implements Serializable{

	private static final long serialVersionUID = -6089533747018164603L;
	private int imgId;
	private int txtId;
	/**
	 * extra starts as an empty string, so the two shorter constructors never leave it null. The
	 * three-argument constructor and setExtra can still store null.
	 */
	private String extra = "";
	
	public DiscoverIndexItem() {
	}
	
	public DiscoverIndexItem(int imgId, int txtId) {
		this.imgId = imgId;
		this.txtId = txtId;
	}
	
	public DiscoverIndexItem(int imgId, int txtId, String extra) {
		this(imgId, txtId);
		this.extra = extra;
	}
	
	public int getImgId() {
		return imgId;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	public int getTxtId() {
		return txtId;
	}
	public void setTxtId(int txtId) {
		this.txtId = txtId;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	
}
