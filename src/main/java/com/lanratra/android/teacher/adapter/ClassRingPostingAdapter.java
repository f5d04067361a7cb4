package com.lanratra.android.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.zuv.lang.StringUtils;

import com.lanratra.android.teacher.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 发布页的照片格：每个路径一格，空路径 "" 为添加照片格
 */
public class ClassRingPostingAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ArrayList<String> imagelist;

	/**
	 * 保存传入的列表本身，调用方通过 getImagelist() 修改它
	 */
	public ClassRingPostingAdapter(Context context, ArrayList<String> imagelist) {
		mInflater = LayoutInflater.from(context);
		this.imagelist = imagelist;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_default_photo)
				.showImageForEmptyUri(R.drawable.icon_default_photo)
				.showImageOnFail(R.drawable.icon_default_photo)
				.cacheInMemory(true).build();
	}

	public ArrayList<String> getImagelist() {
		return imagelist;
	}

	@Override
	public int getCount() {
		return imagelist.size();
	}

	@Override
	public Object getItem(int position) {
		return imagelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_classring_posting, parent, false);
			holder = new ViewHolder();
			holder.img_posting_photo = (ImageView) convertView.findViewById(R.id.img_posting_photo);
			holder.tv_posting_add = (TextView) convertView.findViewById(R.id.tv_posting_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String path = imagelist.get(position);
		if (StringUtils.NotEmpty(path)) {
			holder.tv_posting_add.setVisibility(View.GONE);
			holder.img_posting_photo.setVisibility(View.VISIBLE);
			imageLoader.displayImage("file://" + path, holder.img_posting_photo, options);
		} else {
			// 添加照片格
			imageLoader.cancelDisplayTask(holder.img_posting_photo);
			holder.img_posting_photo.setVisibility(View.GONE);
			holder.tv_posting_add.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img_posting_photo;
		TextView tv_posting_add;
	}
}
