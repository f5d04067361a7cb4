/*
 * Edits one day's lesson by showing the chosen textbook, chapter and subject, with prompts while
 * none is chosen. Tapping the chapter row opens CurriChapterChooserActivity with the current
 * choice; an OK result replaces all five fields and shows them again. The selection lives only in
 * these fields, so it starts empty each time the screen opens.
 */
package com.lanratra.android.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanratra.android.teacher.R;
import com.lanratra.android.teacher.util.StringUtil;

/**
 * The day's lesson: shows the chosen book, chapter and subject; tapping them opens the chapter
 * chooser, whose result is shown.
 */
public class CurriDayEditActivity extends UBaseActivity {

	/**
	 * The request code that onActivityResult matches to recognise the chooser's answer.
	 */
	public final static int CHAPTER = 207 + 51;

	private long bookId;
	private long chapterId;
	private String bookName;
	private String chapterName;
	private String subjectName;

	private View ll_curri_chapter;
	private TextView tv_curri_book;
	private TextView tv_curri_chapter;
	private TextView tv_curri_subject;

	@Override
	public void prev(Bundle savedInstanceState) {
		super.prev(savedInstanceState);
		init(R.layout.activity_curri_day_edit);
		setCenterTitle(R.string.index_curri);
		setLeftImage(R.drawable.ic_main_title_back);
		setLeftTitle(getString(R.string.label_action_mainbar_back), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void find() {
		ll_curri_chapter = findViewById(R.id.ll_curri_chapter);
		tv_curri_book = (TextView) findViewById(R.id.tv_curri_book);
		tv_curri_chapter = (TextView) findViewById(R.id.tv_curri_chapter);
		tv_curri_subject = (TextView) findViewById(R.id.tv_curri_subject);
	}

	@Override
	public void bind() {
		ll_curri_chapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CurriDayEditActivity.this,
						CurriChapterChooserActivity.class);
				intent.putExtra("bookId", bookId);
				intent.putExtra("bookName", bookName);
				intent.putExtra("chapterId", chapterId);
				intent.putExtra("subjectName", subjectName);
				// The current ids and names go along, so after a first choice the chooser receives
				// that choice rather than zeros and nulls.
				startActivityForResult(intent, CHAPTER);
			}
		});
	}

	@Override
	public void rend() {
		// rend runs on setup and again after each choice. A null or empty book or chapter shows
		// its prompt, and an empty subject shows nothing.
		tv_curri_book.setText(StringUtil.isNullOrEmpty(bookName) ? "请选择教材" : bookName);
		tv_curri_chapter.setText(StringUtil.isNullOrEmpty(chapterName) ? "请选择章节" : chapterName);
		tv_curri_subject.setText(StringUtil.isNullOrEmpty(subjectName) ? "" : subjectName);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (CHAPTER == requestCode && RESULT_OK == resultCode && null != data) {
			// Missing ids read as 0 and missing names as null, which rend then shows as the
			// prompts.
			bookId = data.getLongExtra("bookId", 0);
			bookName = data.getStringExtra("bookName");
			chapterId = data.getLongExtra("chapterId", 0);
			chapterName = data.getStringExtra("chapterName");
			subjectName = data.getStringExtra("subjectName");
			rend();
		}
	}

	@Override
	public void post() {
	}

	@Override
	public void destroy() {
	}
}
