package com.lanratra.android.common.persist;

/**
 * One pushed attachment of a topic: a comment (types 2, 18) or a flower (types 3, 19).
 */
public class PushTopicAttach {

	private String fromUserLogo;
	private String fromUserName;
	private long createDate;
	private String photoFile;
	private int type;
	private String content;

	public PushTopicAttach(String fromUserLogo, String fromUserName, long createDate,
			String photoFile, int type, String content) {
		this.fromUserLogo = fromUserLogo;
		this.fromUserName = fromUserName;
		this.createDate = createDate;
		this.photoFile = photoFile;
		this.type = type;
		this.content = content;
	}

	public String getFromUserLogo() {
		return fromUserLogo;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public long getCreateDate() {
		return createDate;
	}

	public String getPhotoFile() {
		return photoFile;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
