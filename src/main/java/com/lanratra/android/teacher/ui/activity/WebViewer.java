/*
 * Shows a web page in a WebView under a back button that finishes the screen. The page address and
 * title come from the WEBVIEW.URL and WEBVIEW.TITLE intent extras, which are read when the screen
 * is filled, and the WebView is destroyed along with the screen.
 */
package com.lanratra.android.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanratra.android.teacher.R;

/**
 * Shows the page of WEBVIEW.URL under the title WEBVIEW.TITLE.
 */
public class WebViewer extends UBaseActivity {

	private WebView wv_webviewer;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_webviewer);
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
		// Kept in a field so that rend can load into it and destroy can release it.
		wv_webviewer = (WebView) findViewById(R.id.wv_webviewer);
	}

	@Override
	public void bind() {
		// Links open here, not in another browser.
		wv_webviewer.setWebViewClient(new WebViewClient());
	}

	@Override
	public void rend() {
		setCenterTitle(getIntent().getStringExtra("WEBVIEW.TITLE"));
		wv_webviewer.loadUrl(getIntent().getStringExtra("WEBVIEW.URL"));
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
		wv_webviewer.destroy();
	}
}
