package com.lanratra.android.teacher.adapter;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cc.zuv.android.wspace.widget.imagemask.PorterShapeImageView;
import cc.zuv.lang.StringUtils;

import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounUnReader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 未读人员列表：头像、姓名、选择框（按用户 id 记录选中状态）
 */
public class InfoSendAnnounUnReaderAdapter extends ZuvAdapter<InfoSendAnnounUnReader.UnreadUser> {

	private MyKidApplication m_application;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private LongSparseArray<Boolean> isSelected = new LongSparseArray<Boolean>();

	public InfoSendAnnounUnReaderAdapter(Context context, List<InfoSendAnnounUnReader.UnreadUser> list,
			MyKidApplication application) {
		super(context, list, R.layout.item_infosendannoun_unreader);
		this.m_application = application;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_logon_userlogo)
				.showImageForEmptyUri(R.drawable.ic_logon_userlogo)
				.showImageOnFail(R.drawable.ic_logon_userlogo)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public void convert(ZuvViewHolder viewholder, InfoSendAnnounUnReader.UnreadUser item, int position) {
		final long userid = item.getUserid();
		String headURL = StringUtils.NotEmpty(item.getHeadfile())
				? m_application.getFileURL(item.getHeadfile(), 1) : "drawable://" + R.drawable.ic_logon_userlogo;
		PorterShapeImageView psimg = viewholder.getView(R.id.psimg_unreader_head);
		imageLoader.displayImage(headURL, psimg, options);
		viewholder.setText(R.id.tv_unreader_name, item.getDisplayname());

		CheckBox cb = viewholder.getView(R.id.cb_unreader_check);
		// 先去掉复用行的监听，再恢复本行的状态
		cb.setOnCheckedChangeListener(null);
		cb.setChecked(isSelected.get(userid, false));
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isSelected.put(userid, isChecked);
			}
		});
	}

	/**
	 * 替换全部行（第一页），选中状态清空
	 */
	public void setList(List<InfoSendAnnounUnReader.UnreadUser> list) {
		clear();
		isSelected.clear();
		addList(list);
	}

	/**
	 * 追加一页，新行未选中
	 */
	public void addList(List<InfoSendAnnounUnReader.UnreadUser> list) {
		for (InfoSendAnnounUnReader.UnreadUser user : list) {
			add(user);
			if (isSelected.get(user.getUserid()) == null) {
				isSelected.put(user.getUserid(), false);
			}
		}
	}

	public LongSparseArray<Boolean> getIsSelected() {
		return isSelected;
	}
}
