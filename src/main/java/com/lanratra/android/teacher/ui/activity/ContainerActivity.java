/*
 * Hosts the main tabbed screen: a bottom radio group swaps four fragments into one content area, a
 * camera button opens the capture screen, and a floating poster fetched from the server shows only
 * on the first tab. The lifecycle hooks split the setup. prev sets the layout, the HTTP client,
 * the image options and the EventBus registration that destroy undoes; find looks up views, bind
 * attaches listeners, rend builds the fragments and checks the starting tab, and post starts the
 * poster request. rend relies on bind having run, because checking a button loads a fragment only
 * through the attached listener.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import cc.zuv.android.ui.ViewStack;

import com.lanratra.android.common.event.EventPushInform;
import com.lanratra.android.common.event.EventPushTopic;
import com.lanratra.android.common.event.EventUserLogoutReq;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.MopsActivitysLasest;
import com.lanratra.android.teacher.ui.fragment.FragmentDiscover;
import com.lanratra.android.teacher.ui.fragment.FragmentGroupPublic;
import com.lanratra.android.teacher.ui.fragment.FragmentIndex;
import com.lanratra.android.teacher.ui.fragment.FragmentProfile;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContainerActivity extends UViewRenderFragmentActivity implements
		MyKidConfig {

	private final static Logger logger = LoggerFactory
			.getLogger(ContainerActivity.class);

	private MyKidApplication m_application;
	private SmartClient m_smartclient;

	/**
	 * Used for every poster load: the float-view icon shows while loading, for an empty URI and on
	 * failure, and the image is cached in memory and on disk.
	 */
	private DisplayImageOptions options;

	private RadioGroup rg_tabbtn_buttom;
	private RadioButton rb_tabbtn_inform;
	private RadioButton rb_tabbtn_group;
	private ImageView img_tabbtn_camera;
	private ImageView iv_floatview;

	private FragmentIndex frag_index;
	private FragmentGroupPublic frag_group;
	private FragmentDiscover frag_discover;
	private FragmentProfile frag_profile;
	
	/**
	 * Stays false until the poster request returns at least one item; until then showFloatView
	 * leaves the float view as the layout defines it.
	 */
	private boolean showPoster = false;

	@Override
	public void prev(Bundle savedInstanceState) {
		logger.info("prev");

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏显示
		setContentView(R.layout.activity_container);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_float_view)
				.showImageForEmptyUri(R.drawable.ic_float_view)
				.showImageOnFail(R.drawable.ic_float_view).cacheInMemory(true)
				.cacheOnDisk(true).build();

		// Register as a subscriber
		EventBus.getDefault().register(this);
	}

	@Override
	public void destroy() {
		logger.info("destroy");

		// Unregister as a subscriber
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void find() {
		rg_tabbtn_buttom = (RadioGroup) findViewById(R.id.rg_tabbtn_buttom);
		rb_tabbtn_inform = (RadioButton) findViewById(R.id.rb_tabbtn_inform);
		rb_tabbtn_group = (RadioButton) findViewById(R.id.rb_tabbtn_group);
		img_tabbtn_camera = (ImageView) findViewById(R.id.img_tabbtn_camera);
		iv_floatview = (ImageView) findViewById(R.id.float_id);
	}

	@Override
	public void bind() {
		rg_tabbtn_buttom.setOnCheckedChangeListener(oncheckedchanglistener);
		img_tabbtn_camera.setOnClickListener(onClickListener);
	}

	@Override
	public void rend() {
		// Each fragment is built once here and then reused: tab switches put the same instance
		// back into the content area.
		frag_index = new FragmentIndex();
		frag_group = new FragmentGroupPublic();
		frag_discover = new FragmentDiscover();
		frag_profile = new FragmentProfile();

		// A "position" extra of 1 opens on the group tab; any other value, including a missing
		// extra (default 0), opens on the inform tab. Checking the button fires the change
		// listener, which commits the fragment.
		int position = getIntent().getIntExtra("position", 0);
		if (1 == position) {
			rb_tabbtn_group.setChecked(true);
		} else {
			rb_tabbtn_inform.setChecked(true);
		}
	}

	@Override
	public void post() {
		initAdposter();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press sets isExit and schedules a message 2000 ms later that clears it. A
		// second press inside that window posts a logout request and closes the application
		// through ViewStack. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only show the
		// prompt twice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mHandler.sendEmptyMessageDelayed(0, 2000);
			} else {
				EventBus.getDefault().post(new EventUserLogoutReq(false));
				ViewStack.closeApplication();
			}
		}
		return false;
	}

	/**
	 * Static, so the flag and its reset are shared by every instance; any message that arrives
	 * clears isExit.
	 */
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};
	static boolean isExit = false;

	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Empties the application's image selection so the camera starts with nothing
			// selected.
			m_application.clearSelectedImages();
			Intent intent = new Intent(ContainerActivity.this,
					CameraActivity.class);
			intent.putExtra("cameratype", CAMERA_TYPE_CLASSR);
			// NO_HISTORY keeps the camera screen off the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}
	};

	private OnCheckedChangeListener oncheckedchanglistener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Only the inform tab shows the poster. commitAllowingStateLoss lets the swap run even
			// after state has been saved, though such a transaction is not restored.
			if (checkedId == R.id.rb_tabbtn_inform) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.id_content, frag_index)
						.commitAllowingStateLoss();
				showFloatView(true);
			} else if (checkedId == R.id.rb_tabbtn_group) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.id_content, frag_group)
						.commitAllowingStateLoss();
				showFloatView(false);
			} else if (checkedId == R.id.rb_tabbtn_discover) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.id_content, frag_discover)
						.commitAllowingStateLoss();
				showFloatView(false);
			} else if (checkedId == R.id.rb_tabbtn_profile) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.id_content, frag_profile)
						.commitAllowingStateLoss();
				showFloatView(false);
			}
		}
	};

	// This method will be called when a EventPushTopic is posted
	public void onEventMainThread(EventPushTopic pushtopic) {
		// EventBus finds these handlers by the onEventMainThread name and calls them on the main
		// thread; both only log.
		logger.info("new topic publish");
	}

	// This method will be called when a EventPushInform is posted
	public void onEventMainThread(EventPushInform pushinform) {
		logger.info("new inform publish");
	}

	private void showFloatView(boolean visible) {
		if (null != iv_floatview) {
			// Visibility changes only after a poster has loaded, so early tab switches never show
			// an empty float view.
			if (showPoster){
				iv_floatview.setVisibility(visible ? View.VISIBLE : View.GONE);	
			}
		}
	}

	// 加载广告图片
	private void initAdposter() {
		// Builds the API server base URL plus "/mops/activitys/latest"; only the first returned
		// item is used.
		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/mops/activitys/latest").toString();

		m_smartclient.get(url, new SmartCallback<MopsActivitysLasest>() {
			@Override
			public void onSuccess(int statusCode, MopsActivitysLasest result) {
				// A null result, null data, a null list or an empty list leaves the poster hidden
				// and showPoster false.
				if (null != result && null != result.getData()
						&& null != result.getData().getActivitys()
						&& result.getData().getActivitys().size() > 0) {
					MopsActivitysLasest.Item item = result.getData()
							.getActivitys().get(0);
					String photofile = item.getPhotofile();
					final String photourl = m_application.getFileURL(photofile);
					logger.info("file=" + photofile +",url=" + photourl);
					
					final String title = item.getTitle();
					final String weburl = item.getWeburl();
					
					ImageLoader.getInstance().displayImage(photourl, iv_floatview, options);
					
					// showPoster is set before showFloatView so the current tab decides: on the
					// inform tab the poster appears, on any other tab it stays gone until the user
					// switches back.
					showPoster  = true;
					showFloatView(rb_tabbtn_inform.isChecked());
					// Tapping opens WebViewer with this item's title and web URL, captured as
					// finals from the response.
					iv_floatview.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ContainerActivity.this, WebViewer.class);
							intent.putExtra("WEBVIEW.TITLE", title);
							intent.putExtra("WEBVIEW.URL", weburl);
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, String message) {
				// Failure is only logged, and the float view keeps its layout state.
				logger.error("failure : " + statusCode + "," + message);
			}

		}, MopsActivitysLasest.class, false);
	}
}
