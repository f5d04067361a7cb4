package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cc.zuv.android.wspace.widget.xlistview.XListView;

import com.lanratra.android.common.event.EventCacheAnnouncementRes;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.InfoSendAnnoubcementBtnAdapter;
import com.lanratra.android.teacher.adapter.InfoSendAnnouncementAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;
import com.lanratra.android.teacher.util.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoSendAnnouncementActivity extends UBaseActivity implements
		MyKidConfig, XListView.IXListViewListener {

	private final static Logger logger = LoggerFactory
			.getLogger(InfoSendAnnouncementActivity.class);

	private Context context = InfoSendAnnouncementActivity.this;

	private GridView gv_sendannoun_btn;
	private XListView xlv_sendannoun_announ;

	private MyKidApplication m_application;
	private SmartClient m_smartclient;

	private List<InfoSendAnnounGetList.Notice> notices;
	private InfoSendAnnouncementAdapter listadapter;
	private InfoSendAnnoubcementBtnAdapter satadapter;

	private long schoolid = 0;
	private long totalcount = 0;
	private int pagenum = 0;
	private int pagesize = 5;
	
	private boolean refreshCache = true;
	private boolean loadMoreCache= true;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);

		init(R.layout.activity_infosendannouncement);
		EventBus.getDefault().register(this);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		setCenterTitle(R.string.infor_sendannoun);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		setRightImage(R.drawable.icon_time_history, listener);
	}

	@Override
	public void find() {
		gv_sendannoun_btn = (GridView) findViewById(R.id.gv_sendannoun_btn);
		xlv_sendannoun_announ = (XListView) findViewById(R.id.xlv_sendannoun_announ);
	}

	@Override
	public void bind() {
		gv_sendannoun_btn.setOnItemClickListener(onItemClickListener);
		xlv_sendannoun_announ.setOnItemClickListener(m_OnItemClickListener);
	}

	@Override
	public void destroy() {
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void post() {

	}

	@Override
	public void rend() {
		
		xlv_sendannoun_announ.setPullLoadEnable(true);
		xlv_sendannoun_announ.setXListViewListener(this);
		
		satadapter = new InfoSendAnnoubcementBtnAdapter(context);
		gv_sendannoun_btn.setAdapter(satadapter);

		notices = new ArrayList<InfoSendAnnounGetList.Notice>();
		listadapter = new InfoSendAnnouncementAdapter(context, notices,m_application);
		xlv_sendannoun_announ.setAdapter(listadapter);
		onRefresh();
	}

	private void loadData(boolean useCache) {

		if (m_application.isDebugMode()) {
			xlv_sendannoun_announ.stopRefresh();
			xlv_sendannoun_announ.stopLoadMore();
			return;
		}

		if (m_application.getCurrentUser() == null) {
			xlv_sendannoun_announ.stopRefresh();
			xlv_sendannoun_announ.stopLoadMore();
			return;
		}

		schoolid = m_application.getCurrentUser().getLastSchoolId();

		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(schoolid).append("/notices")
				.toString();

		SmartParams params = new SmartParams();
		params.put("viewtype", "student");
		params.put("pagenum", String.valueOf(pagenum));
		params.put("pagesize", String.valueOf(pagesize));

		m_smartclient.get(url, params,
				new SmartCallback<InfoSendAnnounGetList>() {

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						logger.error("InfoSendAnnouncement failure : "
								+ statusCode + "," + errorMsg);

						xlv_sendannoun_announ.stopRefresh();
						xlv_sendannoun_announ.stopLoadMore();
						if (pagenum>0) pagenum--;
					}

					@Override
					public void onSuccess(int statusCode,
							InfoSendAnnounGetList response) {

						if (response.getData() != null
								&& response.getData().getNotices() != null) {
							totalcount = response.getData().getTotalcnt();
							notices = response.getData().getNotices();
							if (pagenum>0) listadapter.addList(notices);
							else listadapter.setList(notices);
							listadapter.notifyDataSetChanged();
						}

						xlv_sendannoun_announ.stopRefresh();
						xlv_sendannoun_announ.stopLoadMore();
						xlv_sendannoun_announ.setRefreshTime(DateUtil.formatDateDT(System.currentTimeMillis()));
						
						if ((pagenum + 1) * pagesize >= totalcount) {
							xlv_sendannoun_announ.setPullLoadEnable(false);
						}

					}
				}, InfoSendAnnounGetList.class, false);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.main_title_bar_left_txt:
				finish();
				break;
			case R.id.main_title_bar_right_txt:

				Intent intent = new Intent(context,
						InfoSendAnnounPublishedActivity.class);
				startActivity(intent);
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

			if (position == 0) {

				m_application.clearSelectedImages();
				Intent intent = new Intent(context,
						InfoSendAnnounPostingActivity.class);
				intent.putExtra("cameratype", CAMERA_TYPE_ANNOUN_FAMILYGAME);
				startActivity(intent);
			} else if (position == 1) {

				Intent intent = new Intent(context,
						InfoSendAnnounCoursewarePostingActivity.class);
				int announType = getAnnounType(position);
				intent.putExtra("announType", announType);
				startActivity(intent);
			} else if (position == 2) {

				m_application.clearSelectedImages();
				Intent intent = new Intent(context,
						InfoSendAnnounPostingActivity.class);
				intent.putExtra("cameratype", CAMERA_TYPE_ANNOUN_OTHERANNOUN);
				startActivity(intent);
			}
		}
	};

	private AdapterView.OnItemClickListener m_OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent intent = new Intent(context,
					InfoSendAnnounDetailActivity.class);
			if (listadapter.getItem(position - 1) != null) {
					InfoSendAnnounGetList.Notice notice = listadapter.getItem(position - 1);
					intent.putExtra("announType", notice.getNoticetype());
					intent.putExtra("noticeid", notice.getNoticeid());
					startActivity(intent);
			}
		}
	};

	private int getAnnounType(int position) {
		int announType = 0;
		switch (position) {

		case 0:
			announType = ANNOUN_FAMILYGAME;
			break;
		case 1:
			announType = ANNOUN_COURSEWARE;
			break;
		case 2:
			announType = ANNOUN_OTHERANNOUN;
			break;
		}
		return announType;
	}

	private int refreshcount = 0;
	@Override
	public void onRefresh() {
		pagenum = 0;
		loadData(refreshCache);
		refreshCache = false;
		refreshcount ++;
		if (refreshcount > 1) loadMoreCache = false;
		xlv_sendannoun_announ.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		pagenum++;
		loadData(loadMoreCache);
	}
	
	public void onEventMainThread(EventCacheAnnouncementRes res) {
		if (res.getResultCode() == 1) {
			Toast.makeText(context, res.getResultMsg(), Toast.LENGTH_SHORT)
					.show();
			onRefresh();
		} else {
			Toast.makeText(context, res.getResultMsg(), Toast.LENGTH_SHORT)
					.show();
			Log.i("useCache", "[errorMsg]:" + res.getResultMsg());
		}
	}
}
