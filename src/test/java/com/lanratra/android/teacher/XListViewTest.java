package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import cc.zuv.android.wspace.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	private final List<String> calls = new ArrayList<String>();

	@Test
	public void headerOffsetsPositionsAndFooterPagesOncePerLoad() {
		XListView list = new XListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});

		// One unselectable header before the rows, one unselectable footer after them.
		ListAdapter adapter = list.getAdapter();
		assertEquals(4, adapter.getCount());
		assertEquals("a", list.getItemAtPosition(1));
		assertFalse(adapter.isEnabled(0));
		assertFalse(adapter.isEnabled(3));

		View header = adapter.getView(0, null, list);
		View footer = ((android.view.ViewGroup) adapter.getView(3, null, list)).getChildAt(0);
		assertEquals(View.GONE, footer.getVisibility());
		footer.performClick();
		list.setPullLoadEnable(true);
		footer.performClick();
		footer.performClick();
		list.stopLoadMore();
		footer.performClick();
		header.performClick();
		header.performClick();
		list.stopRefresh();
		header.performClick();
		assertEquals("[more, more, refresh, refresh]", calls.toString());
	}
}
