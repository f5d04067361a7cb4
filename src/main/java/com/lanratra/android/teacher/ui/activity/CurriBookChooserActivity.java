/*
 * Lets the user pick a textbook for the current user's last class and hands it back to the caller
 * as an activity result. prev reads the preselected book id and name from the launching intent,
 * and rend sets up the title bar and the adapter. Each onResume reloads the list from the server
 * and replaces the adapter's rows. Tapping a row finishes with RESULT_OK and the book's name, id
 * and subject, while the cancel title finishes without setting a result.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.lanratra.android.teacher.persist.Textbook;
import com.lanratra.android.teacher.response.NsmSchoolTextbooks;
import com.lanratra.android.teacher.util.StringUtil;
import com.lanratra.android.teacher.util.UIProgressUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CurriBookChooserActivity extends UBaseActivity {

	private final static Logger logger = LoggerFactory
			.getLogger(CurriBookChooserActivity.class);

	private MyKidApplication m_application;
	private SmartClient m_smartclient;
	private User m_user;

	/**
	 * The book the caller preselected, or 0 when the extra is missing; the row with this id shows
	 * the check mark.
	 */
	private long bookId;
	private String bookName;

	private ListView lv_books;
	private TextView tv_nocontent;
	private ZuvAdapter<Textbook> itemadapter;
	
	private List<Textbook> items = new ArrayList<Textbook>();

	/**
	 * A single instance serves both row taps and title-bar clicks.
	 */
	private Listener listener = new Listener();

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
		lv_books = (ListView) findViewById(R.id.lv_data);
		tv_nocontent = (TextView) findViewById(R.id.tv_nocontent);
	}

	@Override
	public void post() {

	}

	@Override
	public void rend() {
		showTitleBar(true);
		setLeftTitle(getString(R.string.cancel), listener);
		// A missing or empty book name falls back to a fixed prompt.
		setCenterTitle(StringUtil.isNullOrEmpty(bookName) ? "请选择教材"
				: bookName);
		
		lv_books.setOnItemClickListener(listener);
		
		itemadapter = new ZuvAdapter<Textbook>(ViewStack.instance()
				.currentActivity(), items,
				R.layout.activity_curri_chapter_item) {
			@Override
			public void convert(ZuvViewHolder viewholder, Textbook item,
					int position) {
				viewholder.setText(R.id.tv_chapter_name, item.getBookname());
				viewholder.setVisible(R.id.iv_checked, bookId == item.getBookid());
			}
		};
		lv_books.setAdapter(itemadapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume refreshes the list every time the screen comes back to the front,
		// not only when it is first created.
		getBooks();
	}

	private void getBooks() {
		logger.info("获取教材信息");
		// The progress indicator is shown before validation, so every exit path below, including
		// the early return, has to cancel it.
		UIProgressUtil.showProgress(this, true);

		// Requires a current user with a positive last school id and a positive last class id;
		// otherwise the empty view replaces the list and no request is sent.
		if (null == m_user || m_user.getLastSchoolId() <= 0
				|| m_user.getLastClassId() <= 0) {
			UIProgressUtil.cancelProgress();

			Toast.makeText(CurriBookChooserActivity.this, "请求参数不合法",
					Toast.LENGTH_SHORT).show();
			tv_nocontent.setVisibility(View.VISIBLE);
			lv_books.setVisibility(View.GONE);
			return ;
		}
		
		long schoolId = m_user.getLastSchoolId();
		// For school 12 this builds .../nsm/schools/12/textbooks, sent with viewtype=classbook and
		// classid set to the last class.
		String url = new StringBuilder()
				.append(m_application.getApisServerURL())
				.append("/nsm/schools/").append(schoolId).append("/textbooks")
				.toString();
		SmartParams params = new SmartParams();
		params.put("viewtype", "classbook");
		params.put("classid", m_user.getLastClassId());

		m_smartclient.get(url, params, new SmartCallback<NsmSchoolTextbooks>() {
			@Override
			public void onFailure(int statusCode, String message) {
				UIProgressUtil.cancelProgress();

				tv_nocontent.setVisibility(View.VISIBLE);
				lv_books.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(int statusCode, NsmSchoolTextbooks result) {
				UIProgressUtil.cancelProgress();

				// A missing or empty book list shows the empty view; earlier rows stay in the
				// adapter but are hidden.
				if (null == result || null == result.getData()
						|| null == result.getData().getBooks()
						|| result.getData().getBooks().isEmpty()) {
					tv_nocontent.setVisibility(View.VISIBLE);
					lv_books.setVisibility(View.GONE);
					return;
				}

				tv_nocontent.setVisibility(View.GONE);
				lv_books.setVisibility(View.VISIBLE);

				List<Textbook> items = result.getData().getBooks();
				// Clearing before adding stops the rows of an earlier onResume from being doubled.
				itemadapter.clear();
				for (Textbook item : items) {
					itemadapter.add(item);
				}
				itemadapter.notifyDataSetChanged();
			}
		}, NsmSchoolTextbooks.class);
	}
	
	private class Listener implements  OnItemClickListener, OnClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Object obj = parent.getItemAtPosition(position);
			if(null != obj){
				Textbook book = (Textbook)obj;
				bookId = book.getBookid();
				// This intent is only passed to setResult, never started, so only its extras reach
				// the caller.
				Intent intent = new Intent(CurriBookChooserActivity.this, CurriDayEditActivity.class);
				intent.putExtra("bookName", book.getBookname());
				intent.putExtra("bookId", book.getBookid());
				intent.putExtra("subjectName", book.getSubjectname());
				
				 setResult(RESULT_OK, intent);
				 finish();
			}
		}

		@Override
		public void onClick(View v) {
			// The left title text finishes without a result, which the caller receives as
			// RESULT_CANCELED.
			switch(v.getId()){
			case R.id.main_title_bar_left_txt:
				finish();
				break;
			}
		}
		
	}

}
