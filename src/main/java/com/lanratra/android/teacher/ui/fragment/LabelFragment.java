/*
 * Base for tabs that show only a label. Each subclass passes a string resource id, and the view is
 * a centred TextView built in code that shows that string.
 */
package com.lanratra.android.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tab that shows its label only.
 */
public abstract class LabelFragment extends Fragment {

	private final int m_labelRes;

	protected LabelFragment(int labelRes) {
		m_labelRes = labelRes;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setGravity(Gravity.CENTER);
		// The int overload of setText resolves the id as a string resource.
		view.setText(m_labelRes);
		return view;
	}
}
