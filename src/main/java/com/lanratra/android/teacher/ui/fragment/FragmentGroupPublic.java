/*
 * Group tab that shows only its label, through LabelFragment.
 */
package com.lanratra.android.teacher.ui.fragment;

import com.lanratra.android.teacher.R;

/**
 * The group tab.
 */
public class FragmentGroupPublic extends LabelFragment {

	public FragmentGroupPublic() {
		super(R.string.tab_group);
	}
}
