package com.lanratra.android.common.event;

/**
 * Posted when a message tells of a new topic.
 */
public class EventPushTopic {
}
