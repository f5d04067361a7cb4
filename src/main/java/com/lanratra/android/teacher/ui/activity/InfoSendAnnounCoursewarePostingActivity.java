/*
 * Lets a teacher pick coursewares for the next day and publish them as a courseware notice. rend
 * builds the list and loads it from the server for the user's last school and class, and each
 * check box adds or removes a courseware id in checkedIds. posting checks the title and the
 * selection and turns them into a CacheAnnouncement. It posts that on the EventBus, where
 * MyKidService uploads it in the background and later reports the outcome. The screen then goes
 * back to InfoSendAnnouncementActivity without waiting for that result.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lanratra.android.common.EventIdRender;
import com.lanratra.android.common.event.EventCacheAnnouncementReq;
import com.lanratra.android.common.persist.CacheAnnouncement;
import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.persist.Courseware;
import com.lanratra.android.teacher.response.NsmSchoolCoursewaresNextday;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 课件公告发布：勾选第二天的课件，填写标题后发布
 */
public class InfoSendAnnounCoursewarePostingActivity extends UBaseActivity implements MyKidConfig {

	private final static Logger logger = LoggerFactory.getLogger(InfoSendAnnounCoursewarePostingActivity.class);

	private Context context = InfoSendAnnounCoursewarePostingActivity.this;

	private EditText et_coursewareposting_title;
	private ListView lv_coursewareposting_list;

	private MyKidApplication m_application;
	private SmartClient m_smartclient;

	/**
	 * The backing list for the adapter; posting walks it so that the publish order matches the
	 * on-screen order.
	 */
	private List<NsmSchoolCoursewaresNextday.Item> items;
	private ZuvAdapter<NsmSchoolCoursewaresNextday.Item> adapter;
	// 勾选的课件 id
	private Set<Long> checkedIds = new HashSet<Long>();

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannouncoursewareposting);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		setCenterTitle(R.string.info_sendannoun_courseware);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		setRightTitle(getString(R.string.label_action_posting), listener);
	}

	@Override
	public void find() {
		et_coursewareposting_title = (EditText) findViewById(R.id.et_coursewareposting_title);
		lv_coursewareposting_list = (ListView) findViewById(R.id.lv_coursewareposting_list);
	}

	@Override
	public void bind() {
	}

	@Override
	public void rend() {
		items = new ArrayList<NsmSchoolCoursewaresNextday.Item>();
		adapter = new ZuvAdapter<NsmSchoolCoursewaresNextday.Item>(context, items, R.layout.item_coursewareposting) {
			@Override
			public void convert(ZuvViewHolder viewholder, NsmSchoolCoursewaresNextday.Item item, int position) {
				final Courseware courseware = item.getCourseware();
				viewholder.setText(R.id.tv_coursewareposting_name, courseware.getWarename());
				viewholder.setText(R.id.tv_coursewareposting_book, getBookText(courseware));
				CheckBox cb = viewholder.getView(R.id.cb_coursewareposting_check);
				// Rows are recycled, so the previous row's listener is removed before setChecked;
				// otherwise restoring the state would add or remove the old row's id.
				cb.setOnCheckedChangeListener(null);
				// The checked state comes from checkedIds, not from the view, so it survives
				// scrolling.
				cb.setChecked(checkedIds.contains(courseware.getCoursewareid()));
				cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							checkedIds.add(courseware.getCoursewareid());
						} else {
							checkedIds.remove(courseware.getCoursewareid());
						}
					}
				});
			}
		};
		lv_coursewareposting_list.setAdapter(adapter);
		loadData();
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
	}

	private void loadData() {
		User user = m_application.getCurrentUser();
		// Without a signed-in user the list stays empty.
		if (user == null) {
			return;
		}

		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(user.getLastSchoolId())
				.append("/coursewares/nextday").toString();

		SmartParams params = new SmartParams();
		// The school id goes into the path and the class id into the params; for example, school
		// 12 and class 5 request /nsm/schools/12/coursewares/nextday with classid 5.
		params.put("classid", String.valueOf(user.getLastClassId()));

		m_smartclient.get(url, params, new SmartCallback<NsmSchoolCoursewaresNextday>() {

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				logger.error("CoursewaresNextday failure : " + statusCode + "," + errorMsg);
			}

			@Override
			public void onSuccess(int statusCode, NsmSchoolCoursewaresNextday response) {
				// A response without data or list leaves the current rows and checks as they are.
				if (response.getData() != null && response.getData().getCoursewares() != null) {
					adapter.clear();
					// Checks are cleared together with the rows, since the old ids may not appear
					// in the new list.
					checkedIds.clear();
					for (NsmSchoolCoursewaresNextday.Item item : response.getData().getCoursewares()) {
						// 没有课件的条目不显示
						if (item.getCourseware() != null) {
							adapter.add(item);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}, NsmSchoolCoursewaresNextday.class, false);
	}

	/**
	 * 课本与章节，如 "语文 · 第一章"
	 */
	private String getBookText(Courseware courseware) {
		// Either part may be missing: a chapter alone gives just the chapter, neither part gives
		// an empty string, and the separator appears only between two parts.
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(courseware.getBookname())) {
			sb.append(courseware.getBookname());
		}
		if (!TextUtils.isEmpty(courseware.getChaptername())) {
			if (sb.length() > 0) {
				sb.append(" · ");
			}
			sb.append(courseware.getChaptername());
		}
		return sb.toString();
	}

	private void posting() {
		// The title is checked first, so an empty title is reported even when nothing is checked.
		if (TextUtils.isEmpty(et_coursewareposting_title.getText())) {
			Toast.makeText(context, "请填写公告标题", Toast.LENGTH_SHORT).show();
			return;
		}

		// 按列表顺序取勾选的课件
		List<Long> announCourseware = new ArrayList<Long>();
		// The content is the checked names joined by 、. For example, checked rows A, B and C, with
		// B nameless, give ids for all three and the content A、C.
		StringBuilder content = new StringBuilder();
		for (NsmSchoolCoursewaresNextday.Item item : items) {
			Courseware courseware = item.getCourseware();
			if (checkedIds.contains(courseware.getCoursewareid())) {
				announCourseware.add(courseware.getCoursewareid());
				if (!TextUtils.isEmpty(courseware.getWarename())) {
					if (content.length() > 0) {
						content.append("、");
					}
					content.append(courseware.getWarename());
				}
			}
		}
		// Coursewares with empty names still count, so only a selection of zero stops here.
		if (announCourseware.isEmpty()) {
			Toast.makeText(context, "请选择课件", Toast.LENGTH_SHORT).show();
			return;
		}

		User user = m_application.getCurrentUser();
		if (user == null) {
			return;
		}

		// The receivers are the user's last group only. Photos are an empty list, so the photo
		// loop in MyKidService reads nothing and cannot fail.
		CacheAnnouncement announcement = new CacheAnnouncement();
		announcement.setAnnounType(ANNOUN_TYPE_COURSEWARE);
		announcement.setSchoolId(user.getLastSchoolId());
		announcement.setRecvgroupids(new long[] { user.getLastGroupId() });
		announcement.setHolderId(user.getUserId());
		announcement.setEventId(String.valueOf(EventIdRender.render()));
		announcement.setAnnounTitle(et_coursewareposting_title.getText().toString());
		announcement.setAnnounContent(content.toString());
		announcement.setSubmitNum(0);
		announcement.setAnnounCourseware(announCourseware);
		announcement.setAnnounPhotos(new ArrayList<String>());
		announcement.setCreateDate(System.currentTimeMillis());
		EventCacheAnnouncementReq req = new EventCacheAnnouncementReq();
		req.setCacheAnnouncement(announcement);
		// 发出一个消息
		EventBus.getDefault().post(req);

		Intent intent = new Intent(context, InfoSendAnnouncementActivity.class);
		// If the announcement screen is already in the task, CLEAR_TOP closes this screen and any
		// others above it, so back does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_title_bar_left_txt:
				finish();
				break;
			// The right title publishes; the left one leaves without posting anything.
			case R.id.main_title_bar_right_txt:
				posting();
				break;
			default:
				break;
			}
		}
	};
}
