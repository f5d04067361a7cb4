/*
 * Shows a paged list of school notices of the type given in the launching intent, and opens the
 * detail screen for a tapped notice. rend creates the adapter and starts the first load through
 * onRefresh. onRefresh and onLoadMore set the shared page index and call loadData. loadData
 * requests one page for the current user's last school. Its callback replaces or appends adapter
 * rows, stops the list's refresh and load-more indicators, and turns load-more off once the
 * reported total is reached.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cc.zuv.android.wspace.widget.xlistview.XListView;

import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.teacher.MyKidConfig;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.InfoSendAnnounListAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;
import com.lanratra.android.teacher.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实现描述：校内公告列表
 *
 * Screen listing school notices of one type, paged from the server with pull-to-refresh and
 * pull-to-load-more.
 */
public class InfoSendAnnounListActivity extends UBaseActivity implements MyKidConfig, XListView.IXListViewListener {

	private static final Logger logger = LoggerFactory.getLogger(InfoSendAnnounListActivity.class);
	private SmartClient m_smartclient;
	private MyKidApplication m_application;
	private Context context = this;
	private long schoolid = 0L;
	/**
	 * Total notice count from the last successful reply. It is compared with (pagenum + 1) *
	 * pagesize to decide when load-more is turned off.
	 */
	private long totalcount = 0L;
	/**
	 * Zero-based page index sent with each request. 0 means the reply replaces the list; any
	 * higher value appends to it.
	 */
	private int pagenum = 0;
	private int pagesize = 10;
	private User m_user;
	
	private String announType;
	private List<InfoSendAnnounGetList.Notice> notices;
	private XListView xlv_familygamelist_announ;

	private InfoSendAnnounListAdapter adapter;

	/**
	 * Flags handed to loadData. refreshCache is true only for the first refresh, and loadMoreCache
	 * stays true until a second refresh has run.
	 */
	private boolean refreshCache = true;
	private boolean loadMoreCache = true;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannounlist);
		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		
	}

	@Override
	public void find() {
		xlv_familygamelist_announ = (XListView) findViewById(R.id.xlv_familygamelist_announ);
		xlv_familygamelist_announ.setPullLoadEnable(true);
		xlv_familygamelist_announ.setXListViewListener(this);

	}

	@Override
	public void bind() {
		xlv_familygamelist_announ.setOnItemClickListener(onItemClickListener);
	}

	@Override
	public void rend() {
		announType = getIntent().getStringExtra("announType");
		// A missing extra becomes an empty string, so neither the request's type parameter nor the
		// detail screen's extra is null.
		announType = (announType!=null)?announType:"";
		
		setCenterTitle(getIntent().getStringExtra("title"));

		notices = new ArrayList<InfoSendAnnounGetList.Notice>();
		adapter = new InfoSendAnnounListAdapter(context, notices);
		xlv_familygamelist_announ.setAdapter(adapter);
		// The first load goes through the refresh path, which sets page 0 and enables load-more.
		onRefresh();
	}

	@Override
	public void destroy() {
	}

	@Override
	public void post() {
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
	
	/**
	 * 列表点击事件
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The null check skips positions that hold no notice, so no detail screen opens for
			// them.
			InfoSendAnnounGetList.Notice notice = (InfoSendAnnounGetList.Notice) parent.getItemAtPosition(position);
			if (notice != null) {
				Intent intent = new Intent(context, InfoSendAnnounDetailActivity.class);
				intent.putExtra("announType", announType);
				intent.putExtra("noticeid", notice.getNoticeid());
				startActivity(intent);
			}
		}

	};
	
	private void loadData(boolean useCache) {
		this.m_user = this.m_application.getCurrentUser();
		// With no current user, the school id falls back to 0 in the URL.
		this.schoolid = (this.m_user != null) ? this.m_user.getLastSchoolId() : 0;
		String url = this.m_application.getApisServerURL() + "/nsm/schools/" + this.schoolid + "/notices";
		SmartParams params = new SmartParams();
		params.put("type", this.announType);
		params.put("viewtype", "student");
		params.put("pagenum", String.valueOf(pagenum));
		params.put("pagesize", String.valueOf(this.pagesize));

		this.notices = new ArrayList<InfoSendAnnounGetList.Notice>();
		this.m_smartclient.get(url, params, new SmartCallback<InfoSendAnnounGetList>() {

			@Override
			public void onFailure(int statusCode, String errorMessage) {
				logger.error("InfoSendAnnounList failure : " + statusCode + "," + errorMessage);
				xlv_familygamelist_announ.stopRefresh();
				xlv_familygamelist_announ.stopLoadMore();
				// A failed page is asked for again by the next load-more.
				if (pagenum > 0) {
					pagenum--;
				}
			}

			@Override
			public void onSuccess(int statusCode, InfoSendAnnounGetList response) {
				// A reply with no data or no notice list leaves the rows as they were, but the
				// indicators below are still stopped.
				if (response.getData() != null && response.getData().getNotices() != null) {
					notices = response.getData().getNotices();
					totalcount = response.getData().getTotalcnt();
					if (pagenum > 0) {
						adapter.addList(notices);
					} else {
						adapter.setList(notices);
					}
					adapter.notifyDataSetChanged();
				}
				xlv_familygamelist_announ.stopRefresh();
				xlv_familygamelist_announ.stopLoadMore();
				xlv_familygamelist_announ.setRefreshTime(DateUtil.formatDateDT(System.currentTimeMillis()));
				// Example with pagesize 10 and totalcnt 25: after page 0, 10 < 25 keeps load-more
				// on; after page 2, 30 >= 25 turns it off.
				if ((pagenum + 1) * pagesize >= totalcount) {
					xlv_familygamelist_announ.setPullLoadEnable(false);
				}
			}

		}, InfoSendAnnounGetList.class);
	}

	int refreshcount = 0;

	@Override
	public void onRefresh() {
		pagenum = 0;
		loadData(refreshCache);
		refreshCache = false;
		refreshcount++;
		if (refreshcount > 1) {
			loadMoreCache = false;
		}
		// Load-more is turned back on at every refresh, so a list that was paged to its end can be
		// paged again from page 0.
		xlv_familygamelist_announ.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page index before the request is sent; a failure moves it back.
		pagenum++;
		loadData(loadMoreCache);
	}
}
