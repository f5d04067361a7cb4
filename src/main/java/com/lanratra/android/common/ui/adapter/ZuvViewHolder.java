package com.lanratra.android.common.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds one row view and the child views looked up in it.
 */
public class ZuvViewHolder {

	private final View m_convertView;
	private final SparseArray<View> m_views = new SparseArray<View>();

	public ZuvViewHolder(View convertView) {
		m_convertView = convertView;
		convertView.setTag(this);
	}

	public View getConvertView() {
		return m_convertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = m_views.get(viewId);
		if (null == view) {
			view = m_convertView.findViewById(viewId);
			m_views.put(viewId, view);
		}
		return (V) view;
	}

	public ZuvViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ZuvViewHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
}
