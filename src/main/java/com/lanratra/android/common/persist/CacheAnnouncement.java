package com.lanratra.android.common.persist;

import java.util.List;

/**
 * A notice written on the phone and waiting to be sent.
 */
public class CacheAnnouncement {

	private String announType;
	private long schoolId;
	private long[] recvgroupids;
	private long holderId;
	private String eventId;
	private String announTitle;
	private String announContent;
	private int submitNum;
	private List<Long> announCourseware;
	private List<String> announPhotos;
	private long createDate;

	public String getAnnounType() {
		return announType;
	}

	public void setAnnounType(String announType) {
		this.announType = announType;
	}

	public long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(long schoolId) {
		this.schoolId = schoolId;
	}

	public long[] getRecvgroupids() {
		return recvgroupids;
	}

	public void setRecvgroupids(long[] recvgroupids) {
		this.recvgroupids = recvgroupids;
	}

	public long getHolderId() {
		return holderId;
	}

	public void setHolderId(long holderId) {
		this.holderId = holderId;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getAnnounTitle() {
		return announTitle;
	}

	public void setAnnounTitle(String announTitle) {
		this.announTitle = announTitle;
	}

	public String getAnnounContent() {
		return announContent;
	}

	public void setAnnounContent(String announContent) {
		this.announContent = announContent;
	}

	public void setSubmitNum(int submitNum) {
		this.submitNum = submitNum;
	}

	public List<Long> getAnnounCourseware() {
		return announCourseware;
	}

	public void setAnnounCourseware(List<Long> announCourseware) {
		this.announCourseware = announCourseware;
	}

	public List<String> getAnnounPhotos() {
		return announPhotos;
	}

	public void setAnnounPhotos(List<String> announPhotos) {
		this.announPhotos = announPhotos;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
