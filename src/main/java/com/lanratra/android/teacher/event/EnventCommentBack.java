/*
 * Mutable event that carries a single long topic id from the sender to its receivers.
 */
package com.lanratra.android.teacher.event;

public class EnventCommentBack {

	private long topicid;

	public EnventCommentBack(long topicid) {
		this.topicid = topicid;
	}

	public long getTopicid() {
		return topicid;
	}

	public void setTopicid(long topicid) {
		this.topicid = topicid;
	}
}
