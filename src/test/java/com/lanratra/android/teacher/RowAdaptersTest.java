/*
 * Renders rows of two adapters directly through getView and reads the views back, using a
 * DiscoverMessActivity only as their context. The first test checks that a new-message row shows
 * either text or a flower icon according to its type, including when a row is reused for the other
 * type. The second checks comment rows, one of which is added after the adapter is built.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanratra.android.common.persist.PushTopicAttach;
import com.lanratra.android.teacher.adapter.ClassRingNewMessageAdapter;
import com.lanratra.android.teacher.adapter.CommentBoxAdapter;
import com.lanratra.android.teacher.persist.CommentItem;
import com.lanratra.android.teacher.ui.activity.DiscoverMessActivity;
import com.lanratra.android.teacher.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowAdaptersTest extends AppTestBase {

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	@Test
	public void newMessageRowsShowTextOrFlowerByType() {
		DiscoverMessActivity activity = Robolectric.setupActivity(DiscoverMessActivity.class);
		// The adapter and the expected text both format this same instant with DateUtil.getDate,
		// so the test does not depend on the date format.
		long time = System.currentTimeMillis();
		// The fifth argument, 2 for the first entry and 19 for the second, is what decides between
		// the text row and the flower row, as the assertions below show. The second entry's text
		// is there to prove that it is not shown.
		ClassRingNewMessageAdapter adapter = new ClassRingNewMessageAdapter(activity, Arrays.asList(
				new PushTopicAttach("", "李明妈妈", time, "poster.png", 2, "谢谢老师"),
				new PushTopicAttach("poster.png", "张伟爸爸", time, "", 19, "ignored")), app);
		ListView list = new ListView(activity);
		assertEquals(2, adapter.getCount());

		View comment = adapter.getView(0, null, list);
		assertEquals("李明妈妈", text(comment, R.id.tv_newmessage_sendername).getText().toString());
		assertEquals(DateUtil.getDate(activity, time),
				text(comment, R.id.tv_newmessage_sendtime).getText().toString());
		assertEquals("谢谢老师", text(comment, R.id.tv_newmessage_sendcontent).getText().toString());
		// Index 0 of getCompoundDrawables is the left drawable, and a text row has none.
		assertNull(text(comment, R.id.tv_newmessage_sendcontent).getCompoundDrawables()[0]);

		// A recycled row turns to the flower: no text, the flower icon.
		View flower = adapter.getView(1, comment, list);
		assertEquals("张伟爸爸", text(flower, R.id.tv_newmessage_sendername).getText().toString());
		// The reused row came in holding 谢谢老师, so for a flower the adapter has to clear the text
		// rather than leave the old view as it was.
		assertEquals("", text(flower, R.id.tv_newmessage_sendcontent).getText().toString());
		assertNotNull(text(flower, R.id.tv_newmessage_sendcontent).getCompoundDrawables()[0]);
	}

	@Test
	public void commentRowsAndAppendedComment() {
		DiscoverMessActivity activity = Robolectric.setupActivity(DiscoverMessActivity.class);
		// A growable copy is needed, because Arrays.asList on its own is fixed-size and rejects
		// add.
		List<CommentItem> comments = new ArrayList<CommentItem>(Arrays.asList(
				new CommentItem("", "王老师", 1000L, "今天表现很好"),
				new CommentItem("poster.png", "李明妈妈", 2000L, "谢谢")));
		CommentBoxAdapter adapter = new CommentBoxAdapter(activity, comments, app);
		ListView list = new ListView(activity);
		// Despite its name, this call makes the added comment show as the last row, position 2, as
		// asserted below.
		adapter.addheadCommentItem(new CommentItem("", "张伟爸爸", 3000L, "收到"));
		assertEquals(3, adapter.getCount());

		View first = adapter.getView(0, null, list);
		assertEquals("王老师", text(first, R.id.tv_teahcername_leavemessagelist).getText().toString());
		assertEquals("今天表现很好", text(first, R.id.tv_message_leavemessagelist).getText().toString());
		View last = adapter.getView(2, null, list);
		assertEquals("张伟爸爸", text(last, R.id.tv_teahcername_leavemessagelist).getText().toString());
		assertEquals(DateUtil.getDate(activity, 3000L),
				text(last, R.id.tv_sendtime_leavemessagelist).getText().toString());
		assertEquals("收到", text(last, R.id.tv_message_leavemessagelist).getText().toString());
	}
}
