package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.InfoSendAnnounPublishedAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounPublishedList;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoSendAnnounPublishedActivity extends UBaseActivity implements MyKidConfig {

	private final static Logger logger = LoggerFactory
			.getLogger(InfoSendAnnounPublishedActivity.class);
	private Context context = InfoSendAnnounPublishedActivity.this;

	private ListView lv_published_announ;

	private MyKidApplication m_application;
	private SmartClient m_smartclient;
	private List<InfoSendAnnounPublishedList.Noticestate> list;
	private InfoSendAnnounPublishedAdapter adapter;
	private User m_user;
	private long schoolid;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannounpublished);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		setCenterTitle(R.string.infor_published);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
	}

	@Override
	public void find() {
		lv_published_announ = (ListView) findViewById(R.id.lv_published_announ);
	}

	@Override
	public void bind() {
		
		lv_published_announ.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void destroy() {
	}

	@Override
	public void post() {

	}

	@Override
	public void rend() {
		
		loadData();
	}

	private void loadData() {
		m_user = m_application.getCurrentUser();
		schoolid = m_user != null ? m_user.getLastSchoolId() : 0;

		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(schoolid).append("/notices/")
				.append("stats").toString();

		this.list = new ArrayList<InfoSendAnnounPublishedList.Noticestate>();

		m_smartclient.get(url, new SmartCallback<InfoSendAnnounPublishedList>() {

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						logger.error("InfoSendAnnounPublished failure : "
								+ statusCode + "," + errorMsg);
					}

					@Override
					public void onSuccess(int statusCode,
							InfoSendAnnounPublishedList response) {
						
						if (response.getData() != null && response.getData().getNoticestats() != null) {
							list = response.getData().getNoticestats();
							adapter = new InfoSendAnnounPublishedAdapter(context, list);
					    	lv_published_announ.setAdapter(adapter);
						}
					}
				}, InfoSendAnnounPublishedList.class);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.main_title_bar_left_txt:
				finish();
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			String noticeType = adapter.list.get(position).getNoticetype();
			if (noticeType.equals(ANNOUN_TYPE_FAMILYGAME)) {
				Intent intent = new Intent(context,
						InfoSendAnnounListActivity.class);
				intent.putExtra("announType", ANNOUN_TYPE_FAMILYGAME);
				intent.putExtra("title",
						getString(R.string.info_sendannoun_familygame));
				startActivity(intent);
			} else if (noticeType.equals(ANNOUN_TYPE_COURSEWARE)) {
				Intent intent = new Intent(context,
						InfoSendAnnounCoursewareListActivity.class);
				intent.putExtra("announType", ANNOUN_TYPE_COURSEWARE);
				intent.putExtra("title",
						getString(R.string.info_sendannoun_courseware));
				startActivity(intent);
			} else if (noticeType.equals(ANNOUN_TYPE_OTHERANNOUN)) {
				Intent intent = new Intent(context,
						InfoSendAnnounListActivity.class);
				intent.putExtra("announType", ANNOUN_TYPE_OTHERANNOUN);
				intent.putExtra("title",
						getString(R.string.info_sendannoun_otherannoun));
				startActivity(intent);
			}
		}
	};
}
