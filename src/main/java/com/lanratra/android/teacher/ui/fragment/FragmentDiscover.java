/*
 * Discover tab that shows only its label, through LabelFragment.
 */
package com.lanratra.android.teacher.ui.fragment;

import com.lanratra.android.teacher.R;

/**
 * The discover tab.
 */
public class FragmentDiscover extends LabelFragment {

	public FragmentDiscover() {
		super(R.string.tab_discover);
	}
}
