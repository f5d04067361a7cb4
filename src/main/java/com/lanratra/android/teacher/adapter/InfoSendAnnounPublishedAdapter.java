package com.lanratra.android.teacher.adapter;

import android.content.Context;

import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.response.InfoSendAnnounPublishedList;

import java.util.List;

/**
 * 已发布公告：类型名称与条数
 */
public class InfoSendAnnounPublishedAdapter extends ZuvAdapter<InfoSendAnnounPublishedList.Noticestate>
		implements MyKidConfig {

	public List<InfoSendAnnounPublishedList.Noticestate> list;

	public InfoSendAnnounPublishedAdapter(Context context, List<InfoSendAnnounPublishedList.Noticestate> list) {
		super(context, list, R.layout.item_infosendannoun_published);
		this.list = list;
	}

	@Override
	public void convert(ZuvViewHolder viewholder, InfoSendAnnounPublishedList.Noticestate item, int position) {
		viewholder.setText(R.id.tv_published_type, getTypeName(m_context, item.getNoticetype()));
		viewholder.setText(R.id.tv_published_count, String.valueOf(item.getNoticecnt()));
	}

	/**
	 * The name of a notice type; an unknown type shows as it is.
	 */
	public static String getTypeName(Context context, String noticetype) {
		if (ANNOUN_TYPE_FAMILYGAME.equals(noticetype)) {
			return context.getString(R.string.info_sendannoun_familygame);
		} else if (ANNOUN_TYPE_COURSEWARE.equals(noticetype)) {
			return context.getString(R.string.info_sendannoun_courseware);
		} else if (ANNOUN_TYPE_OTHERANNOUN.equals(noticetype)) {
			return context.getString(R.string.info_sendannoun_otherannoun);
		}
		return noticetype;
	}
}
