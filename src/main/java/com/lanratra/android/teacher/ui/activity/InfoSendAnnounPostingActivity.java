/*
 * Lets the user write a notice with a title, text and photos, then checks it and posts it as an
 * EventCacheAnnouncementReq on the default EventBus before returning to
 * InfoSendAnnouncementActivity. record() keeps the title and text in the application object, and
 * onResume restores them. The photo grid is rebuilt from the application's selected images on each
 * resume, so the draft survives trips to the album and image browser screens. The grid ends with
 * an empty placeholder cell that opens the album. Leaving with a non-empty draft, by the title bar
 * or the back key, first asks for confirmation, and confirming clears the saved title and text.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cc.zuv.lang.StringUtils;

import com.lanratra.android.common.EventIdRender;
import com.lanratra.android.common.event.EventCacheAnnouncementReq;
import com.lanratra.android.common.persist.CacheAnnouncement;
import com.lanratra.android.common.persist.User;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.ClassRingPostingAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.util.CustomDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告发布页面
 * 
 * InfoSendAnnounPostingActivity.java
 *
 * Screen for writing a notice with a title, text and up to 4 photos. The finished notice is
 * posted as an event rather than sent from here.
 */
public class InfoSendAnnounPostingActivity extends UBaseActivity implements	MyKidConfig {
	
	private MyKidApplication m_application;
	private User m_user;
	private Context context = this;
	private GridView gv_sendannoun_posting;
	private EditText et_sendannoun_title;
	private EditText et_sendannoun_content;
	private InputMethodManager imm;
	private ClassRingPostingAdapter adapter;
	/**
	 * Grid entries: the chosen photo paths followed by one empty string that stands for the
	 * add-photo cell (see onResume).
	 */
	private ArrayList<String> imageList;
	/**
	 * Notice kind from the launching intent. It picks both the screen title and the announcement
	 * type, and it is passed on to the album and browser screens.
	 */
	private int cameratype;
	private CustomDialog dialog;

	private TextView tv_bar_right;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannounposting);
		m_application = (MyKidApplication) getApplication();
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		setRightTitle(getString(R.string.label_action_posting), listener);
	}

	@Override
	public void find() {
		et_sendannoun_title = (EditText) findViewById(R.id.et_sendannoun_title);
		et_sendannoun_content = (EditText) findViewById(R.id.et_sendannoun_posting);
		gv_sendannoun_posting = (GridView) findViewById(R.id.gv_sendannoun_posting);
		tv_bar_right = (TextView) findViewById(R.id.main_title_bar_right_txt);

	}

	@Override
	public void bind() {
		gv_sendannoun_posting.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void post() {
	}

	@Override
	public void rend() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		cameratype = getIntent().getIntExtra("cameratype", 0);
		setCenterTitle(getTitle(cameratype));
		
		imageList = new ArrayList<String>();
		adapter = new ClassRingPostingAdapter(context, imageList);
		gv_sendannoun_posting.setAdapter(adapter);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_title_bar_left_txt:
				// This is the same unsaved-changes test as the back key. Pending photos, a title
				// or text open the confirm dialog; otherwise the screen returns to the notice
				// screen with CLEAR_TOP.
				if (!m_application.getSelectedImages().isEmpty() || !TextUtils.isEmpty(et_sendannoun_title.getText()) || !TextUtils.isEmpty(et_sendannoun_content.getText())) {
					cancelDialog();
				} else {
					Intent intent = new Intent();
					intent.setClass(context, InfoSendAnnouncementActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
				break;
			case R.id.main_title_bar_right_txt:
				imm.hideSoftInputFromWindow(et_sendannoun_content.getWindowToken(), 0);
				// The post button is disabled for the checks below. Each failing check turns it
				// back on so the user can retry, while a successful post leaves it off as the
				// screen is left.
				tv_bar_right.setClickable(false);
				tv_bar_right.setEnabled(false);
				
				List<String> photoList = fileMapToPhotos(imageList);
				// The checks run in order: photo limit, title, text-or-photo, then login. Example:
				// a title, empty text and one photo pass the third check; a title, empty text and
				// no photo fail it.
				if(photoList!=null && photoList.size()>4) {
					Toast.makeText(context, "照片超出最大限制 4张，请筛选后重发！", Toast.LENGTH_SHORT).show();
					tv_bar_right.setClickable(true);
					tv_bar_right.setEnabled(true);
					break;
				}
				
				if (TextUtils.isEmpty(et_sendannoun_title.getText()) ) {
					Toast.makeText(context, "请填写公告标题", Toast.LENGTH_SHORT).show();
					tv_bar_right.setClickable(true);
					tv_bar_right.setEnabled(true);
					break;
				}
				if (TextUtils.isEmpty(et_sendannoun_content.getText()) && (fileMapToPhotos(imageList).size() == 0)) {
					Toast.makeText(context, "请设置公告内容", Toast.LENGTH_SHORT).show();
					tv_bar_right.setClickable(true);
					tv_bar_right.setEnabled(true);
					break;
				}

				List<Long> announCourseware = new ArrayList<Long>();
				m_user = m_application.getCurrentUser();

				if (m_user != null) {
					CacheAnnouncement announcement = new CacheAnnouncement();
					announcement.setAnnounType(getAnnounType(cameratype));
					announcement.setSchoolId(m_user.getLastSchoolId());
					// The recipients are a single group, the user's last group. The courseware
					// list stays empty.
					announcement.setRecvgroupids(new long[] { m_user.getLastGroupId() });
					announcement.setHolderId(m_user.getUserId());
					announcement.setEventId(String.valueOf(EventIdRender.render()));
					announcement.setAnnounTitle(et_sendannoun_title.getText().toString());
					announcement.setAnnounContent(et_sendannoun_content.getText().toString());
					announcement.setSubmitNum(0);

					announcement.setAnnounCourseware(announCourseware);
					announcement.setAnnounPhotos(photoList);
					announcement.setCreateDate(System.currentTimeMillis());
					// The announcement is not sent from here; it is handed to whatever subscriber
					// receives EventCacheAnnouncementReq on the default bus.
					EventCacheAnnouncementReq req = new EventCacheAnnouncementReq();
					req.setCacheAnnouncement(announcement);
					// 发出一个消息
					EventBus.getDefault().post(req);

					// 清除缓存
					m_application.clearPostTitle();
					m_application.clearPostContent();
					// CLEAR_TOP goes back to an existing InfoSendAnnouncementActivity in the task
					// and removes the screens above it, this one included.
					Intent i = new Intent(context, InfoSendAnnouncementActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
					tv_bar_right.setClickable(true);
					tv_bar_right.setEnabled(true);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Maps the three notice camera types to a title string. Any other value gives 0.
	 */
	private int getTitle(int cameratype) {
		int strid = 0;
		switch (cameratype) {
		case CAMERA_TYPE_ANNOUN_FAMILYGAME:
			strid = R.string.info_sendannoun_familygame;
			break;
		case CAMERA_TYPE_ANNOUN_COURSEWARE:
			strid = R.string.info_sendannoun_courseware;
			break;
		case CAMERA_TYPE_ANNOUN_OTHERANNOUN:
			strid = R.string.info_sendannoun_otherannoun;
			break;
		default:
			break;
		}
		return strid;
	}
	
	/**
	 * This is the same three-way mapping as getTitle, but it gives the announcement type constant.
	 * Any other camera type gives an empty string, which is then stored as the announcement type.
	 */
	private String getAnnounType(int cameratype) {
		String str = "";
		switch (cameratype) {
		case CAMERA_TYPE_ANNOUN_FAMILYGAME:
			str = ANNOUN_TYPE_FAMILYGAME;
			break;
		case CAMERA_TYPE_ANNOUN_COURSEWARE:
			str = ANNOUN_TYPE_COURSEWARE;
			break;
		case CAMERA_TYPE_ANNOUN_OTHERANNOUN:
			str = ANNOUN_TYPE_OTHERANNOUN;
			break;
		default:
			break;
		}
		return str;
	}
	
	/**
	 * 过滤掉空路径，得到照片列表
	 */
	private List<String> fileMapToPhotos(List<String> imageList) {
		List<String> photos = new ArrayList<String>();
		for (String str : imageList) {
			// Null and empty entries are dropped, which removes the add-photo placeholder.
			// Example: ["a.jpg", "b.jpg", ""] gives two photos.
			if (str != null && !"".equals(str)) {
				photos.add(str);
			}
		}
		return photos;
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The text is saved first, because both targets leave this screen and onResume
			// restores the fields from the saved values.
			record();
			// The last cell is the placeholder appended in onResume, so it opens the album; any
			// other cell opens the image browser at that position.
			if (adapter.getCount() != 0 && position == adapter.getCount() - 1) {
				Intent intent = new Intent();
				intent.putExtra("cameratype", cameratype);
				intent.setClass(context, CameraAlbumActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, ClassRingImageBrowserActivity.class);
				intent.putExtra("cameratype", cameratype);
				intent.putExtra("position", position);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);
			}
		}
	};
	
	/**
	 * 返回键：有未保存的改动时弹出确认框，否则直接返回公告页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 检查是否改动
			if (!m_application.getSelectedImages().isEmpty() || !TextUtils.isEmpty(et_sendannoun_title.getText()) || !TextUtils.isEmpty(et_sendannoun_content.getText())) {
				cancelDialog();
			} else {
				Intent intent = new Intent();
				intent.setClass(context, InfoSendAnnouncementActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			// The back key is handled here; other keys reach the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 自定义对话框
	 */
	private void cancelDialog() {
		// A new dialog is built on every call and kept in the field so the button listeners below
		// can close it.
		dialog = new CustomDialog(context, R.style.cDialog);
		dialog.setContentView(R.layout.dialog_exit);
		Button bt_exit_determine = (Button) dialog.findViewById(R.id.bt_exit_determine);
		Button bt_exit_cancel = (Button) dialog.findViewById(R.id.bt_exit_cancel);
		TextView tv_exit_dialogcontent = (TextView) dialog.findViewById(R.id.tv_exit_dialogcontent);
		tv_exit_dialogcontent.setText("退出此次编辑？");
		// Confirm discards the saved title and text and goes back to the notice screen. Cancel
		// only closes the dialog, so editing goes on.
		bt_exit_determine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清除缓存
				m_application.clearPostTitle();
				m_application.clearPostContent();
				dialog.dismiss();
				Intent i = new Intent();
				i.setClass(context, InfoSendAnnouncementActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		bt_exit_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 加载已保存的标题、内容
		if (!"".equals(m_application.getPostTitle())) {
			et_sendannoun_title.setText(m_application.getPostTitle());
		}
		if (!"".equals(m_application.getPostContent())) {
			et_sendannoun_content.setText(m_application.getPostContent());
		}
		
		// The grid list is rebuilt on every resume from the application's selected images, so
		// photos picked in the album or changed in the browser show up. Exactly one empty
		// placeholder is appended last, so the list never has fewer than one entry.
		adapter.getImagelist().clear();
		if (!m_application.getSelectedImages().isEmpty()) {
			for (String path : m_application.getSelectedImages()) {
				adapter.getImagelist().add(path);
			}
		}
		adapter.getImagelist().add("");
		adapter.notifyDataSetChanged();
	}

	/**
	 * Copies the current title and text into the application, so they outlive this activity while
	 * the album or browser screen is open.
	 */
	private void record() {
		// A field emptied by the user clears its saved value, so onResume leaves it empty.
		if (StringUtils.NotEmpty(et_sendannoun_title.getText().toString())) {
			m_application.setPostTitle(et_sendannoun_title.getText().toString());
		} else {
			m_application.clearPostTitle();
		}
		if (StringUtils.NotEmpty(et_sendannoun_content.getText().toString())) {
			m_application.setPostContent(et_sendannoun_content.getText().toString());
		} else {
			m_application.clearPostContent();
		}
	}
}
