/*
 * Shows the title and content passed in the starting intent, with a back button that closes the
 * screen; nothing is loaded from the network.
 */
package com.lanratra.android.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanratra.android.teacher.R;

/**
 * Shows the message whose notification was tapped.
 */
public class DiscoverMessActivity extends UBaseActivity {

	private TextView tv_mess_title;
	private TextView tv_mess_content;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_discover_mess);
		setCenterTitle(R.string.discover_mess);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void find() {
		tv_mess_title = (TextView) findViewById(R.id.tv_mess_title);
		tv_mess_content = (TextView) findViewById(R.id.tv_mess_content);
	}

	@Override
	public void bind() {
	}

	@Override
	public void rend() {
		// A missing extra gives null, which leaves that text empty.
		tv_mess_title.setText(getIntent().getStringExtra("title"));
		tv_mess_content.setText(getIntent().getStringExtra("content"));
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
	}
}
