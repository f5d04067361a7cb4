/*
 * Shows one of the application's selected images full screen, with no title bar, and closes on a
 * tap. The index comes from the position extra. The image loads through the shared ImageLoader,
 * which shows the default photo while loading or on failure.
 */
package com.lanratra.android.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 全屏查看一张已选照片，点击返回
 */
public class ClassRingImageBrowserActivity extends UBaseActivity {

	private ImageView img_imagebrowser_photo;

	private MyKidApplication m_application;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_classringimagebrowser);
		showTitleBar(false);
		m_application = (MyKidApplication) getApplication();
	}

	@Override
	public void find() {
		img_imagebrowser_photo = (ImageView) findViewById(R.id.img_imagebrowser_photo);
	}

	@Override
	public void bind() {
		img_imagebrowser_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void rend() {
		// A missing extra gives -1, so that value and any index outside the selected list close
		// the screen at once; with 3 images, only 0 to 2 are shown.
		int position = getIntent().getIntExtra("position", -1);
		List<String> images = m_application.getSelectedImages();
		if (position < 0 || position >= images.size()) {
			finish();
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_default_photo)
				.showImageOnFail(R.drawable.icon_default_photo)
				.cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage("file://" + images.get(position), img_imagebrowser_photo, options);
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
	}
}
