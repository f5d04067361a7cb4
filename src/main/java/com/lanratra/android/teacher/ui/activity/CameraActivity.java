/*
 * Opens the system camera to write a new photo file and, when the shot succeeds, adds its path to
 * the application's selected images before closing. The target path is chosen before launch and
 * kept in the saved state, because the activity can be recreated while the camera is in front and
 * the result must still find the file.
 */
package com.lanratra.android.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.application.MyKidApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 拍照：用系统相机拍到相机目录的新文件中，拍好后加入已选照片
 */
public class CameraActivity extends Activity implements MyKidConfig {

	private final static Logger logger = LoggerFactory.getLogger(CameraActivity.class);

	private static final String STATE_FILE_PATH = "filepath";

	private String m_filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 重建时拍照已在进行，只恢复文件路径
		if (savedInstanceState != null) {
			m_filePath = savedInstanceState.getString(STATE_FILE_PATH);
			return;
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) == null) {
			logger.warn("no camera app");
			finish();
			return;
		}

		// Files go into DCIM/Camera, the same folder that CameraAlbumActivity lists. They are
		// named IMG_yyyyMMdd_HHmmss.jpg, formatted with Locale.US so the digits stay ASCII.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dir.mkdirs();
		String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
		File file = new File(dir, name);
		m_filePath = file.getAbsolutePath();

		// 没有 FileProvider，允许把 file:// 交给相机应用
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, CAMERA_TAKPICTURE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_FILE_PATH, m_filePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed shot, another request code or a lost path adds nothing; every
		// result ends the activity.
		if (requestCode == CAMERA_TAKPICTURE && resultCode == RESULT_OK && m_filePath != null) {
			((MyKidApplication) getApplication()).addSelectedImage(m_filePath);
		}
		finish();
	}
}
