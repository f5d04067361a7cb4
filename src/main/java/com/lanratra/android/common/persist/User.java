package com.lanratra.android.common.persist;

/**
 * The signed-in user with the school, class and group last used.
 */
public class User {

	private long userId;
	private long lastSchoolId;
	private long lastClassId;
	private long lastGroupId;

	public User(long userId, long lastSchoolId, long lastClassId, long lastGroupId) {
		this.userId = userId;
		this.lastSchoolId = lastSchoolId;
		this.lastClassId = lastClassId;
		this.lastGroupId = lastGroupId;
	}

	public long getUserId() {
		return userId;
	}

	public long getLastSchoolId() {
		return lastSchoolId;
	}

	public long getLastClassId() {
		return lastClassId;
	}

	public long getLastGroupId() {
		return lastGroupId;
	}
}
