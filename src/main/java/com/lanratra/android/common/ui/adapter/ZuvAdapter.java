package com.lanratra.android.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the list it is given; each row is the given layout, filled by convert.
 */
public abstract class ZuvAdapter<T> extends BaseAdapter {

	protected final Context m_context;
	protected final List<T> m_items;
	private final int m_layoutId;

	public ZuvAdapter(Context context, List<T> items, int layoutId) {
		m_context = context;
		m_items = items;
		m_layoutId = layoutId;
	}

	public abstract void convert(ZuvViewHolder viewholder, T item, int position);

	public void add(T item) {
		m_items.add(item);
	}

	public void clear() {
		m_items.clear();
	}

	@Override
	public int getCount() {
		return m_items.size();
	}

	@Override
	public T getItem(int position) {
		return m_items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZuvViewHolder viewholder = null == convertView ? new ZuvViewHolder(LayoutInflater
				.from(m_context).inflate(m_layoutId, parent, false))
				: (ZuvViewHolder) convertView.getTag();
		convert(viewholder, getItem(position), position);
		return viewholder.getConvertView();
	}
}
