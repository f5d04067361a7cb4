/*
 * Inflates the inform tab's layout and sends taps on its two entries to new screens: the notices
 * entry opens InfoSendAnnouncementActivity and the lesson entry opens CurriDayEditActivity.
 */
package com.lanratra.android.teacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.ui.activity.CurriDayEditActivity;
import com.lanratra.android.teacher.ui.activity.InfoSendAnnouncementActivity;

/**
 * The inform tab: opens the school notices and the day's lesson.
 */
public class FragmentIndex extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_index, container, false);
		view.findViewById(R.id.tv_index_announ).setOnClickListener(listener);
		view.findViewById(R.id.tv_index_curri).setOnClickListener(listener);
		return view;
	}

	/**
	 * Built when the fragment is constructed, so it already exists when onCreateView attaches it.
	 */
	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Any id other than the notices entry falls to CurriDayEditActivity, and only these
			// two views carry this listener.
			Class<?> cls = v.getId() == R.id.tv_index_announ ? InfoSendAnnouncementActivity.class
					: CurriDayEditActivity.class;
			startActivity(new Intent(getActivity(), cls));
		}
	};
}
