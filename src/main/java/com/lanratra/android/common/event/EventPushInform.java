package com.lanratra.android.common.event;

/**
 * Posted when a message tells of a new inform.
 */
public class EventPushInform {
}
