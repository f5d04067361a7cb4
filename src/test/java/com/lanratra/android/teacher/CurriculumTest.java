/*
 * Robolectric tests of choosing a lesson. CurriDayEditActivity opens CurriChapterChooserActivity,
 * and the chooser's title opens CurriBookChooserActivity. Each chooser hands its pick back as an
 * activity result, which the test delivers by hand with receiveResult, and the edit screen then
 * shows the book, chapter and subject. A missing or unknown id ends in the empty view
 * tv_nocontent.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.android.teacher.ui.activity.CurriBookChooserActivity;
import com.lanratra.android.teacher.ui.activity.CurriChapterChooserActivity;
import com.lanratra.android.teacher.ui.activity.CurriDayEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CurriculumTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The visibility of each row's check mark, e.g. "_V_". */
	private static String checks(ListView list) {
		// Each getView call passes a null convertView, so every row is inflated fresh and reflects
		// its own position. For two chapters with only the second one checked, the loop appends
		// '_' and then 'V'.
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			marks.append(row.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE ? 'V' : '_');
		}
		return marks.toString();
	}

	@Test
	public void chooseBookThenChapterAndShowIt() {
		CurriDayEditActivity edit = Robolectric.setupActivity(CurriDayEditActivity.class);
		edit.findViewById(R.id.ll_curri_chapter).performClick();
		Intent toChapters = shadowOf(edit).getNextStartedActivity();
		assertEquals(CurriChapterChooserActivity.class.getName(), toChapters.getComponent().getClassName());

		// No book yet: the chooser says so and shows the empty view.
		ActivityController<CurriChapterChooserActivity> chapters = Robolectric.buildActivity(
				CurriChapterChooserActivity.class, toChapters).setup();
		// Checked right after setup with no waitFor, so this toast comes while the screen starts,
		// not from a server reply.
		assertEquals("请求参数不合法", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, chapters.get().findViewById(R.id.tv_nocontent).getVisibility());

		// The title opens the book chooser, which lists the class's books.
		chapters.get().findViewById(R.id.rl_center).performClick();
		Intent toBooks = shadowOf(chapters.get()).getNextStartedActivity();
		CurriBookChooserActivity books = Robolectric.buildActivity(CurriBookChooserActivity.class,
				toBooks).setup().get();
		ListView bookList = (ListView) books.findViewById(R.id.lv_data);
		// The seed has two books for the class; the wait lasts until both are in the adapter.
		waitFor(() -> bookList.getAdapter().getCount() == 2);
		shadowOf(bookList).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(books).getResultCode());

		// Results do not pass between these separately built activities on their own, so the book
		// chooser's result intent is fed to the chapter chooser by hand, under the intent that
		// started the book chooser.
		shadowOf(chapters.get()).receiveResult(toBooks, Activity.RESULT_OK,
				shadowOf(books).getResultIntent());
		chapters.pause().resume();
		assertEquals("快乐数学", text(chapters.get(), R.id.tv_title));
		ListView chapterList = (ListView) chapters.get().findViewById(R.id.lv_data);
		waitFor(() -> chapterList.getAdapter().getCount() == 2);
		// Position 1 picks the second chapter, 第二课 图形宝宝, which the edit screen then shows along
		// with its book's subject.
		shadowOf(chapterList).performItemClick(1);

		shadowOf(edit).receiveResult(toChapters, Activity.RESULT_OK,
				shadowOf(chapters.get()).getResultIntent());
		assertEquals("快乐数学", text(edit, R.id.tv_curri_book));
		assertEquals("第二课 图形宝宝", text(edit, R.id.tv_curri_chapter));
		assertEquals("数学", text(edit, R.id.tv_curri_subject));

		// Opened again, the chooser gets the choice and checks the current chapter.
		edit.findViewById(R.id.ll_curri_chapter).performClick();
		CurriChapterChooserActivity again = Robolectric.buildActivity(
				CurriChapterChooserActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
		ListView againList = (ListView) again.findViewById(R.id.lv_data);
		waitFor(() -> againList.getAdapter().getCount() == 2);
		// Only the second row is checked, which matches the chapter picked at position 1.
		assertEquals("_V", checks(againList));
	}

	@Test
	public void badInputShowsTheEmptyView() {
		// Without a class id the book chooser asks nothing.
		writeSettings(server.getUrl(), server.getTeacherId(), 0);
		CurriBookChooserActivity books = Robolectric.setupActivity(CurriBookChooserActivity.class);
		assertEquals("请求参数不合法", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, books.findViewById(R.id.tv_nocontent).getVisibility());
		// The list is hidden, not merely empty.
		assertEquals(View.GONE, books.findViewById(R.id.lv_data).getVisibility());

		// A book the server doesn't know: the request fails and the empty view shows.
		Intent unknown = new Intent(app, CurriChapterChooserActivity.class).putExtra("bookId", 999L);
		CurriChapterChooserActivity chapters = Robolectric.buildActivity(
				CurriChapterChooserActivity.class, unknown).setup().get();
		View empty = chapters.findViewById(R.id.tv_nocontent);
		// This failure arrives with the server's reply, so unlike the cases above it needs a wait.
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, chapters.findViewById(R.id.lv_data).getVisibility());
	}
}
