package com.lanratra.android.common.persist;

/**
 * A local file waiting to be chosen or uploaded.
 */
public class CacheUpload {

	private String filePath;

	public CacheUpload(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
