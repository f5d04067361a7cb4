package com.lanratra.android.teacher.adapter;

import android.content.Context;

import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;
import com.lanratra.android.teacher.util.DateUtil;

import java.util.List;

/**
 * 公告列表：标题、时间、内容
 */
public class InfoSendAnnounListAdapter extends ZuvAdapter<InfoSendAnnounGetList.Notice> {

	public InfoSendAnnounListAdapter(Context context, List<InfoSendAnnounGetList.Notice> list) {
		super(context, list, R.layout.item_infosendannoun_list);
	}

	@Override
	public void convert(ZuvViewHolder viewholder, InfoSendAnnounGetList.Notice item, int position) {
		viewholder.setText(R.id.tv_announlist_title, item.getTitle());
		viewholder.setText(R.id.tv_announlist_time, DateUtil.getDate(m_context, item.getCreatetime()));
		viewholder.setText(R.id.tv_announlist_content, item.getContents());
	}

	/**
	 * 替换全部行（第一页）
	 */
	public void setList(List<InfoSendAnnounGetList.Notice> list) {
		clear();
		addList(list);
	}

	/**
	 * 追加一页
	 */
	public void addList(List<InfoSendAnnounGetList.Notice> list) {
		m_items.addAll(list);
	}
}
