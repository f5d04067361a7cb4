package com.lanratra.android.teacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cc.zuv.android.wspace.widget.xlistview.XListView;

import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.response.Result;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.adapter.InfoSendAnnounUnReaderAdapter;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.persist.UnReaderUser;
import com.lanratra.android.teacher.response.InfoSendAnnounUnReader;
import com.lanratra.android.teacher.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InfoSendAnnounUnReaderActivity extends UBaseActivity implements XListView.IXListViewListener {
	
private final static Logger logger = LoggerFactory.getLogger(InfoSendAnnounUnReaderActivity.class);
	
	private Context context = InfoSendAnnounUnReaderActivity.this;

	private Button bt_unreader_resend;
	private XListView xlv_unreader_announ;
	
	private MyKidApplication m_application;
	private SmartClient m_smartclient;
	private User m_user;
	private List<InfoSendAnnounUnReader.UnreadUser> ulist;
	private InfoSendAnnounUnReaderAdapter adapter;
	
	private long noticeid = 0;
	private long schoolid = 0;
	private long totalcount = 0;
	private int pagenum = 0;
	private int pagesize = 10;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_infosendannoununreader);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);
	}

	@Override
	public void find() {		
		xlv_unreader_announ = (XListView) findViewById(R.id.xlv_unreader_announ);
		bt_unreader_resend = (Button) findViewById(R.id.bt_unreader_resend);
		xlv_unreader_announ.setPullLoadEnable(true);
		xlv_unreader_announ.setXListViewListener(this);
	}

	@Override
	public void bind() {
		bt_unreader_resend.setOnClickListener(listener);
	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void post() {
	}

	@Override
	public void rend() {
		
		setCenterTitle(getIntent().getStringExtra("title"));
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), listener);
		ulist = new ArrayList<InfoSendAnnounUnReader.UnreadUser>();
		adapter = new InfoSendAnnounUnReaderAdapter(context,ulist,m_application);
		xlv_unreader_announ.setAdapter(adapter);
		onRefresh();
	}
	
	private void loadData() {
		m_user = m_application.getCurrentUser();
		schoolid = m_user!=null ?  m_user.getLastSchoolId() : 0;
		noticeid = getIntent().getLongExtra("noticeid", 0);
        
        String url = new StringBuilder()
		 .append(m_application.getApisServerURL())
		 .append("/nsm/schools/")
	     .append(schoolid).append("/notices/")
	     .append(noticeid).append("/unreads").toString();
        
        SmartParams params = new SmartParams();
        params.put("viewtype", "student");
        params.put("pagenum", String.valueOf(pagenum));
		params.put("pagesize", String.valueOf(pagesize));
		
		ulist = new ArrayList<InfoSendAnnounUnReader.UnreadUser>();
		
		m_smartclient.get(url, params,
			new SmartCallback<InfoSendAnnounUnReader>(){

				@Override
				public void onFailure(int statusCode, String errorMsg) {
					logger.error("InfoSendAnnounUnReader failure : "+statusCode+","+errorMsg);
					xlv_unreader_announ.stopRefresh();
					xlv_unreader_announ.stopLoadMore();
					if (pagenum>0) pagenum--;
				}

				@Override
				public void onSuccess(int statusCode,
						InfoSendAnnounUnReader response) {
					
					if (response.getData() != null && response.getData().getUsers() != null) {
						ulist = response.getData().getUsers();
						totalcount = response.getData().getTotalcnt();
						
						if (pagenum>0)  adapter.addList(ulist);
						else adapter.setList(ulist);
						
						adapter.notifyDataSetChanged();
					}
					
					xlv_unreader_announ.stopRefresh();
					xlv_unreader_announ.stopLoadMore();
					xlv_unreader_announ.setRefreshTime(DateUtil.formatDateDT(System.currentTimeMillis()));
					
					if ((pagenum+1)*pagesize >= totalcount) {
						xlv_unreader_announ.setPullLoadEnable(false);
					}
				}
			},InfoSendAnnounUnReader.class
		);
	}
	
	private void resend(){
		
		m_user = m_application.getCurrentUser();
		schoolid = m_user!=null ?  m_user.getLastSchoolId() : 0;
		noticeid = getIntent().getLongExtra("noticeid", 0);
		
		String url = new StringBuilder()
		 .append(m_application.getApisServerURL())
		 .append("/nsm/schools/")
	     .append(schoolid).append("/notices/")
	     .append(noticeid).append("/resends").toString();
		
		List<UnReaderUser> users = new ArrayList<UnReaderUser>();
		
		LongSparseArray<Boolean> isSelected = adapter.getIsSelected();
		for (int i = 0; i < isSelected.size(); i++) {
			if (isSelected.valueAt(i)) {
				users.add(new UnReaderUser(isSelected.keyAt(i)));
			}
		}
		
		SmartParams params = new SmartParams();
        params.put("users", users);

		m_smartclient.post(url, params, new SmartCallback<Result>(){

			@Override
			public void onFailure(int statusCode, String errorMsg) {
				logger.error("resend failure : "+statusCode+","+errorMsg);
				Toast.makeText(context, "重发失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, Result response) {
				
				Toast.makeText(context, "重发成功", Toast.LENGTH_SHORT).show();
			}
			
		}, Result.class);
	}

	private View.OnClickListener listener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			
			case R.id.main_title_bar_left_txt:
				finish();
				break;
			case R.id.bt_unreader_resend:
				resend();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		pagenum = 0;
		loadData();
		xlv_unreader_announ.setPullLoadEnable(true);
	}

	@Override
	public void onLoadMore() {
		pagenum++;
		loadData();
	}
}
