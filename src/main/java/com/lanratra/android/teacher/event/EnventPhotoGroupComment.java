/*
 * Event pairing a column count with a GroupShareItem. Its toString prints both, and the item is
 * printed through its own toString, which lists the item's photos.
 */
package com.lanratra.android.teacher.event;

import com.lanratra.android.teacher.persist.GroupShareItem;

public class EnventPhotoGroupComment {

	private int numColumns;
	private GroupShareItem groupShareItem;
	
	/**
	 * The item is kept by reference, so later changes to it are visible through this event.
	 */
	public EnventPhotoGroupComment(int numColumns,
			GroupShareItem groupShareItem) {
		this.numColumns = numColumns;
		this.groupShareItem = groupShareItem;
	}
	public int getNumColumns() {
		return numColumns;
	}
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}
	public GroupShareItem getGroupShareItem() {
		return groupShareItem;
	}
	public void setGroupShareItem(GroupShareItem groupShareItem) {
		this.groupShareItem = groupShareItem;
	}
	@Override
	public String toString() {
		return "EnventPhotoGroupComment [numColumns=" + numColumns
				+ ", groupShareItem=" + groupShareItem + "]";
	}
	
}
