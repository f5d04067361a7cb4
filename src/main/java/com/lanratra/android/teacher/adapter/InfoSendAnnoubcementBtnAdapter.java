package com.lanratra.android.teacher.adapter;

import android.content.Context;

import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.R;

import java.util.Arrays;

/**
 * 发布公告的三个入口：亲子游戏、课件、其他公告
 */
public class InfoSendAnnoubcementBtnAdapter extends ZuvAdapter<Integer> {

	public InfoSendAnnoubcementBtnAdapter(Context context) {
		super(context, Arrays.asList(R.string.info_sendannoun_familygame,
				R.string.info_sendannoun_courseware, R.string.info_sendannoun_otherannoun),
				R.layout.item_sendannoun_btn);
	}

	@Override
	public void convert(ZuvViewHolder viewholder, Integer item, int position) {
		viewholder.setText(R.id.tv_sendannoun_btn, m_context.getString(item));
	}
}
