/*
 * Shows a grid whose first cell opens CameraActivity and whose other cells are the image files of
 * DCIM/Camera, newest first. The list is rebuilt from disk in every onResume, so a photo just
 * taken by CameraActivity appears when the user comes back. Both title buttons simply finish:
 * CameraActivity stores taken photos in the application's selected list, and nothing is returned
 * as a result.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanratra.android.common.persist.CacheUpload;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.CameraAlbumAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册：第一格拍照，其余为相机目录中的照片（最新在前），勾选即加入已选照片
 */
public class CameraAlbumActivity extends UBaseActivity {

	private Context context = CameraAlbumActivity.this;

	private GridView gv_cameraalbum_photos;

	private MyKidApplication m_application;
	private CameraAlbumAdapter adapter;
	private int cameratype;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_cameraalbum);
		m_application = (MyKidApplication) getApplication();

		setCenterTitle("相册");
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		setRightTitle("完成", listener);
	}

	@Override
	public void find() {
		gv_cameraalbum_photos = (GridView) findViewById(R.id.gv_cameraalbum_photos);
	}

	@Override
	public void bind() {
		gv_cameraalbum_photos.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void rend() {
		// Read once and passed on unchanged to CameraActivity; a missing extra gives 0.
		cameratype = getIntent().getIntExtra("cameratype", 0);
		adapter = new CameraAlbumAdapter(context, new ArrayList<CacheUpload>(), m_application);
		gv_cameraalbum_photos.setAdapter(adapter);
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
	}

	@Override
	protected void onResume() {
		// Relies on the adapter that rend created; the photo list is read from disk again on each
		// resume.
		super.onResume();
		// 拍照回来后重新读取相机目录
		adapter.setList(loadPhotos());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 第一项是拍照格的占位，其后为相机目录中的图片文件，按修改时间从新到旧
	 */
	private List<CacheUpload> loadPhotos() {
		List<CacheUpload> list = new ArrayList<CacheUpload>();
		// This placeholder entry stands for the camera cell and keeps it at position 0, even when
		// the folder is missing or empty.
		list.add(new CacheUpload(""));

		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		File[] files = dir.listFiles();
		// listFiles gives null when the folder does not exist or cannot be read; then only the
		// camera cell is shown.
		if (files == null) {
			return list;
		}
		List<File> images = new ArrayList<File>();
		for (File file : Arrays.asList(files)) {
			String name = file.getName().toLowerCase();
			// Matching uses the lower-cased name, so IMG_1.JPG counts; folders and other
			// extensions are skipped.
			if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				images.add(file);
			}
		}
		Collections.sort(images, new Comparator<File>() {
			@Override
			public int compare(File lhs, File rhs) {
				// Comparing rhs before lhs sorts newest first: a file modified at 2000 ms comes
				// before one modified at 1000 ms.
				return Long.compare(rhs.lastModified(), lhs.lastModified());
			}
		});
		for (File file : images) {
			list.add(new CacheUpload(file.getAbsolutePath()));
		}
		return list;
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_title_bar_left_txt:
			case R.id.main_title_bar_right_txt:
				finish();
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only the camera cell reacts in this listener; taps on photo cells do nothing here.
			if (position == 0) {
				Intent intent = new Intent(context, CameraActivity.class);
				intent.putExtra("cameratype", cameratype);
				startActivity(intent);
			}
		}
	};
}
