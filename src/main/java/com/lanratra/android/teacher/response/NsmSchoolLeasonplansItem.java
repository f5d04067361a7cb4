/*
 * Response type whose payload is a single LessonPlan, null until setData is called.
 */
package com.lanratra.android.teacher.response;

import com.lanratra.android.common.response.Result;
import com.lanratra.android.teacher.persist.LessonPlan;

public class NsmSchoolLeasonplansItem extends Result {
	private LessonPlan data;

	public LessonPlan getData() {
		return data;
	}

	public void setData(LessonPlan data) {
		this.data = data;
	}

}
