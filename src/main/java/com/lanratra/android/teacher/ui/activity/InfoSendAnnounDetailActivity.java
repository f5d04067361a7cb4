/*
 * Shows one published notice. The header comes from the announType extra, while the title, time,
 * content and unread count come from a server request for the noticeid extra. The loaded notice is
 * kept in m_notice, which the unread label needs before it can open InfoSendAnnounUnReaderActivity
 * with the notice's id and title. Until the request succeeds, the labels keep their layout text
 * and taps on the unread label do nothing.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.InfoSendAnnounPublishedAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;
import com.lanratra.android.teacher.util.DateUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 公告详情：标题、时间、内容和未读人数
 */
public class InfoSendAnnounDetailActivity extends UBaseActivity {

	private final static Logger logger = LoggerFactory.getLogger(InfoSendAnnounDetailActivity.class);

	private Context context = InfoSendAnnounDetailActivity.this;

	private TextView tv_announdetail_title;
	private TextView tv_announdetail_time;
	private TextView tv_announdetail_content;
	private TextView tv_announdetail_unread;

	private MyKidApplication m_application;
	private SmartClient m_smartclient;
	/**
	 * Null until loadData succeeds; a failed or empty response leaves it null.
	 */
	private InfoSendAnnounGetList.Notice m_notice;

	private String announType;
	private long noticeid;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannoundetail);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
	}

	@Override
	public void find() {
		tv_announdetail_title = (TextView) findViewById(R.id.tv_announdetail_title);
		tv_announdetail_time = (TextView) findViewById(R.id.tv_announdetail_time);
		tv_announdetail_content = (TextView) findViewById(R.id.tv_announdetail_content);
		tv_announdetail_unread = (TextView) findViewById(R.id.tv_announdetail_unread);
	}

	@Override
	public void bind() {
		tv_announdetail_unread.setOnClickListener(listener);
	}

	@Override
	public void rend() {
		announType = getIntent().getStringExtra("announType");
		// A missing id reads as 0 and is still requested.
		noticeid = getIntent().getLongExtra("noticeid", 0);
		// The type name is set before loading, so the header shows even if the request fails.
		setCenterTitle(InfoSendAnnounPublishedAdapter.getTypeName(context, announType));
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
		// Without a user, school id 0 goes into the path; for example, notice 35 is requested as
		// /nsm/schools/0/notices/35.
		long schoolid = user != null ? user.getLastSchoolId() : 0;

		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(schoolid)
				.append("/notices/").append(noticeid).toString();

		m_smartclient.get(url, new SmartCallback<InfoSendAnnounGetList.Detail>() {

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				logger.error("InfoSendAnnounDetail failure : " + statusCode + "," + errorMsg);
			}

			@Override
			public void onSuccess(int statusCode, InfoSendAnnounGetList.Detail response) {
				if (response.getData() != null) {
					m_notice = response.getData();
					tv_announdetail_title.setText(m_notice.getTitle());
					// createtime is formatted by DateUtil.formatDateDT. With three unread members,
					// the unread label reads 未读 3 人.
					tv_announdetail_time.setText(DateUtil.formatDateDT(m_notice.getCreatetime()));
					tv_announdetail_content.setText(m_notice.getContents());
					tv_announdetail_unread.setText("未读 " + m_notice.getUnreadcnt() + " 人");
				}
			}
		}, InfoSendAnnounGetList.Detail.class, false);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_title_bar_left_txt:
				finish();
				break;
			case R.id.tv_announdetail_unread:
				// 公告未加载时不响应
				if (m_notice != null) {
					Intent intent = new Intent(context, InfoSendAnnounUnReaderActivity.class);
					// The next screen gets the id from the loaded notice rather than from the
					// intent extra.
					intent.putExtra("noticeid", m_notice.getNoticeid());
					intent.putExtra("title", m_notice.getTitle());
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	};
}
