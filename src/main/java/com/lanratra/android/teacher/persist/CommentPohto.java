/*
 * Result subclass whose payload is a single GroupShareItem, which is null until set.
 */
package com.lanratra.android.teacher.persist;

import com.lanratra.android.common.response.Result;

public class CommentPohto extends Result {

	private GroupShareItem data;

	public GroupShareItem getData() {
		return data;
	}

	public void setData(GroupShareItem data) {
		this.data = data;
	}
	
}
