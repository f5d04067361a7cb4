/*
 * Lets the user pick a chapter of a textbook and returns it, with its book and subject, as an
 * activity result. The title bar's center view shows the current book and opens the book chooser
 * under request code BOOK. That result replaces the book fields, and the onResume that follows
 * reloads chapters for the new book. prev reads the starting book, chapter and subject from the
 * intent. find inflates the center view that rend installs, so find must run before rend. Tapping
 * a chapter finishes with RESULT_OK.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cc.zuv.android.ui.ViewStack;

import com.lanratra.android.common.persist.User;
import com.lanratra.android.common.smarthttp.SmartCallback;
import com.lanratra.android.common.smarthttp.SmartClient;
import com.lanratra.android.common.smarthttp.SmartParams;
import com.lanratra.android.common.ui.adapter.ZuvAdapter;
import com.lanratra.android.common.ui.adapter.ZuvViewHolder;
import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.application.MyKidApplication;
import com.lanratra.android.teacher.persist.Chapter;
import com.lanratra.android.teacher.response.NsmSchoolBookchapters;
import com.lanratra.android.teacher.util.StringUtil;
import com.lanratra.android.teacher.util.UIProgressUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurriChapterChooserActivity extends UBaseActivity {

	/**
	 * This request code starts the book chooser and is matched in onActivityResult.
	 */
	public final static int BOOK = 259;

	private final static Logger logger = LoggerFactory
			.getLogger(CurriChapterChooserActivity.class);

	private MyKidApplication m_application;
	private SmartClient m_smartclient;
	private User m_user;

	/**
	 * 0 when the intent lacks it; getBookChapters sends no request until it is positive.
	 */
	private long bookId;
	/**
	 * Marks the checked row. It is not reset when the book changes, so the mark shows only if the
	 * new book has a chapter with the same id.
	 */
	private long chapterId;
	private String bookName;
	private String subjectName;

	private ListView lv_chapters;
	private TextView tv_nocontent;
	private ZuvAdapter<Chapter> itemadapter;
	

	private TextView tv_title_center;
	private View ll_center;
	
	private List<Chapter> items = new ArrayList<Chapter>();

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_curri_choose_chapter);

		m_application = (MyKidApplication) getApplication();
		m_smartclient = new SmartClient(m_application);

		m_user = m_application.getCurrentUser();


		Intent intent = getIntent();
		if (null != intent) {
			bookId = intent.getLongExtra("bookId", 0l);
			bookName = intent.getStringExtra("bookName");
			chapterId = intent.getLongExtra("chapterId", 0l);
			subjectName = intent.getStringExtra("subjectName");
		}
	}

	@Override
	public void bind() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void find() {
		lv_chapters = (ListView) findViewById(R.id.lv_data);
		// Inflated against a throwaway LinearLayout so the root's layout params are resolved, but
		// not attached, because setCenterView places it.
		ll_center = LayoutInflater.from(this).inflate(
				R.layout.activity_curri_titlebar_center, new LinearLayout(ViewStack
						.instance().currentActivity()), false);
		tv_title_center = (TextView) ll_center.findViewById(R.id.tv_title);
		tv_nocontent = (TextView) findViewById(R.id.tv_nocontent);
	}

	@Override
	public void post() {

	}

	@Override
	public void rend() {
		showTitleBar(true);
		// Each call creates a new Listener; it holds no state, so all the instances act the same.
		setLeftImage(R.drawable.ic_main_title_back, new Listener());
		setLeftTitle(getString(R.string.label_action_mainbar_back), new Listener());
		
		// Falls back to a fixed prompt when no book name was passed.
		tv_title_center.setText(StringUtil.isNullOrEmpty(bookName) ? "选择教材" : bookName);
		
		setCenterView(ll_center);
		ll_center.setOnClickListener(new Listener());

		itemadapter = new ZuvAdapter<Chapter>(ViewStack.instance()
				.currentActivity(), items,
				R.layout.activity_curri_chapter_item) {
			@Override
			public void convert(ZuvViewHolder viewholder, Chapter item,
					int position) {
				viewholder.setText(R.id.tv_chapter_name, item.getChaptername());
				viewholder.setVisible(R.id.iv_checked, chapterId == item.getChapterid());
			}
		};
		lv_chapters.setAdapter(itemadapter);
		lv_chapters.setOnItemClickListener(new Listener());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// When returning from the book chooser this runs after onActivityResult, so a newly picked
		// book's chapters load here.
		getBookChapters();
	}

	private void getBookChapters() {
		UIProgressUtil.showProgress(this, true);

		// Requires a current user with a positive last school id and a positive bookId; otherwise
		// it shows the empty view without a request. Progress is cancelled on every path.
		if (null == m_user || m_user.getLastSchoolId() <= 0
				|| bookId <= 0) {
			UIProgressUtil.cancelProgress();

			Toast.makeText(CurriChapterChooserActivity.this, "请求参数不合法",
					Toast.LENGTH_SHORT).show();
			tv_nocontent.setVisibility(View.VISIBLE);
			lv_chapters.setVisibility(View.GONE);
			return;
		}

		long schoolId = m_user.getLastSchoolId();
		// For school 12 and book 5 this requests .../nsm/schools/12/bookchapters with bookid=5.
		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(schoolId)
				.append("/bookchapters").toString();
		SmartParams params = new SmartParams();
		params.put("bookid", bookId);

		m_smartclient.get(url, params,
				new SmartCallback<NsmSchoolBookchapters>() {
					@Override
					public void onFailure(int statusCode, String message) {
						UIProgressUtil.cancelProgress();

						tv_nocontent.setVisibility(View.VISIBLE);
						lv_chapters.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(int statusCode,
							NsmSchoolBookchapters result) {
						UIProgressUtil.cancelProgress();

						if (null == result || null == result.getData()
								|| null == result.getData().getChapters()
								|| result.getData().getChapters().isEmpty()) {
							tv_nocontent.setVisibility(View.VISIBLE);
							lv_chapters.setVisibility(View.GONE);
							return;
						}

						tv_nocontent.setVisibility(View.GONE);
						lv_chapters.setVisibility(View.VISIBLE);

						List<Chapter> items = result.getData().getChapters();
						// Clearing first replaces the previous book's chapters instead of adding
						// to them.
						itemadapter.clear();
						for (Chapter item : items) {
							itemadapter.add(item);
						}
						itemadapter.notifyDataSetChanged();
					}
				}, NsmSchoolBookchapters.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK result for BOOK that carries data is applied; a cancelled book chooser
		// leaves the current book as it was. A missing bookId extra falls back to 0, which blocks
		// the next load.
		if (requestCode == BOOK) {
			if (RESULT_OK == resultCode && null != data) {
				bookName = data.getStringExtra("bookName");
				bookId = data.getLongExtra("bookId", 0);
				subjectName = data.getStringExtra("subjectName");
				logger.info("bookName=" + bookName + ",bookId=" + bookId
						+ ",subjectName=" + subjectName);
				tv_title_center.setText(bookName);
			}
		}
	}

	private void proc_choose_book() {
		Intent intent_subject = new Intent(CurriChapterChooserActivity.this,
				CurriBookChooserActivity.class);
		// Passes the current book so the chooser can check its row.
		intent_subject.putExtra("bookId", bookId);
		intent_subject.putExtra("bookName", bookName);
		startActivityForResult(intent_subject, BOOK);
	}
	private class Listener implements  OnItemClickListener, OnClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Object obj = parent.getItemAtPosition(position);
			if(null != obj){
				Chapter chapter = (Chapter)obj;
				chapterId = chapter.getChapterid();
				
				// Used only as result data through setResult; the five extras carry the chapter,
				// book and subject back to the caller.
				Intent intent = new Intent(CurriChapterChooserActivity.this, CurriDayEditActivity.class);
				intent.putExtra("chapterName", chapter.getChaptername());
				intent.putExtra("chapterId", chapter.getChapterid());
				intent.putExtra("bookName", bookName);
				intent.putExtra("bookId", bookId);
				intent.putExtra("subjectName", subjectName);
				 setResult(RESULT_OK, intent);
				 finish();
			}
		}

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.main_title_bar_left_txt:
				finish();
				break;
			// The rl_center case opens the book chooser, and the left title text finishes without
			// a result.
			case R.id.rl_center:
				proc_choose_book();
				break;
			}
		}
		
	}
	
}
