package com.lanratra.android.teacher.adapter;

import android.content.Context;

import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;

import java.util.List;

/**
 * 校内公告首页的公告列表，行与公告列表相同
 */
public class InfoSendAnnouncementAdapter extends InfoSendAnnounListAdapter {

	public InfoSendAnnouncementAdapter(Context context, List<InfoSendAnnounGetList.Notice> list,
			MyKidApplication application) {
		super(context, list);
	}
}
