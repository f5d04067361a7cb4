package com.lanratra.android.common.event;

import com.lanratra.android.common.persist.CacheAnnouncement;

/**
 * Asks the service to send a notice written on the phone.
 */
public class EventCacheAnnouncementReq {

	private CacheAnnouncement cacheAnnouncement;

	public CacheAnnouncement getCacheAnnouncement() {
		return cacheAnnouncement;
	}

	public void setCacheAnnouncement(CacheAnnouncement cacheAnnouncement) {
		this.cacheAnnouncement = cacheAnnouncement;
	}
}
