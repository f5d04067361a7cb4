/*
 * Profile tab that shows only its label, through LabelFragment.
 */
package com.lanratra.android.teacher.ui.fragment;

import com.lanratra.android.teacher.R;

/**
 * The profile tab.
 */
public class FragmentProfile extends LabelFragment {

	public FragmentProfile() {
		super(R.string.tab_profile);
	}
}
