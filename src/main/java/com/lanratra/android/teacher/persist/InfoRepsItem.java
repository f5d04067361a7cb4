/*
 * Serializable report holding a title, a time string and a list of InfoRepImageItem images.
 * toString prints the list through each image's own toString.
 */
package com.lanratra.android.teacher.persist;

import java.io.Serializable;
import java.util.List;

public class InfoRepsItem implements Serializable {
	
	private static final long serialVersionUID = 50992229585435809L;
	private String repTitle;// 报告名称
	private String repTime;// 报告时间
	/**
	 * Null until setImgs is called. The report serializes only if every element can be serialized,
	 * which InfoRepImageItem can.
	 */
	private List<InfoRepImageItem> imgs;// 报告图片
	
	public String getRepTitle() {
		return repTitle;
	}
	public void setRepTitle(String repTitle) {
		this.repTitle = repTitle;
	}
	public String getRepTime() {
		return repTime;
	}
	public void setRepTime(String repTime) {
		this.repTime = repTime;
	}
	public List<InfoRepImageItem> getImgs() {
		return imgs;
	}
	public void setImgs(List<InfoRepImageItem> imgs) {
		this.imgs = imgs;
	}
	@Override
	public String toString() {
		return "RepsItem [repTitle=" + repTitle + ", repTime=" + repTime
				+ ", imgs=" + imgs + "]";
	}
	
}
