/*
 * Result subclass whose payload is one GroupSinglePhotoInformation, which is null until set.
 */
package com.lanratra.android.teacher.persist;

import com.lanratra.android.common.response.Result;

public class GroupSinglePhoto extends Result{
	private GroupSinglePhotoInformation data;

	public GroupSinglePhotoInformation getData() {
		return data;
	}

	public void setData(GroupSinglePhotoInformation data) {
		this.data = data;
	}
	
}
