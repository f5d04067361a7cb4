/*
 * Robolectric tests of ContainerActivity, the tab container. The poster view float_id loads from
 * the server and shows only over the inform tab, and tapping it opens WebViewer. The camera button
 * clears the selected images and opens CameraActivity. A second back press posts
 * EventUserLogoutReq and finishes the activity, and the position extra picks the starting tab. The
 * tests tell that FragmentIndex fills the content by finding tv_index_announ.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.lanratra.android.common.event.EventUserLogoutReq;
import com.lanratra.android.teacher.ui.activity.CameraActivity;
import com.lanratra.android.teacher.ui.activity.ContainerActivity;
import com.lanratra.android.teacher.ui.activity.WebViewer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest extends AppTestBase {

	private final List<Object> events = new ArrayList<Object>();

	/**
	 * EventBus finds this method by its onEvent name once the test registers, and it records each
	 * logout request.
	 */
	public void onEvent(EventUserLogoutReq req) {
		events.add(req);
	}

	@Test
	public void tabsPosterCameraAndDoubleBackExit() {
		final ContainerActivity activity = Robolectric.setupActivity(ContainerActivity.class);
		final View poster = activity.findViewById(R.id.float_id);
		waitFor(() -> poster.getVisibility() == View.VISIBLE);
		assertNotNull(activity.findViewById(R.id.tv_index_announ));

		// The poster shows on the inform tab only; each tab puts its own fragment in id_content.
		activity.findViewById(R.id.rb_tabbtn_group).performClick();
		// Waits because the tab switch replaces the fragment after the click returns, not during
		// it.
		waitFor(() -> activity.findViewById(R.id.tv_index_announ) == null);
		assertEquals(View.GONE, poster.getVisibility());
		activity.findViewById(R.id.rb_tabbtn_discover).performClick();
		activity.findViewById(R.id.rb_tabbtn_profile).performClick();
		activity.findViewById(R.id.rb_tabbtn_inform).performClick();
		waitFor(() -> activity.findViewById(R.id.tv_index_announ) != null);
		assertEquals(View.VISIBLE, poster.getVisibility());

		poster.performClick();
		Intent web = nextStartedActivity();
		assertEquals(WebViewer.class.getName(), web.getComponent().getClassName());
		// The title and URL are expected from the poster record seeded on the server.
		assertEquals("六一儿童节亲子活动", web.getStringExtra("WEBVIEW.TITLE"));
		assertEquals("about:blank", web.getStringExtra("WEBVIEW.URL"));

		// A leftover selection shows that the camera button empties the selected images before it
		// opens CameraActivity.
		app.addSelectedImage("/tmp/a.jpg");
		activity.findViewById(R.id.img_tabbtn_camera).performClick();
		Intent camera = nextStartedActivity();
		assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
		assertEquals(MyKidConfig.CAMERA_TYPE_CLASSR, camera.getIntExtra("cameratype", 0));
		assertTrue(app.getSelectedImages().isEmpty());

		EventBus.getDefault().register(this);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only arms the exit, so no logout request is posted yet; the second press
		// posts one and finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(events.isEmpty());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		EventBus.getDefault().unregister(this);
		assertEquals(1, events.size());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void positionOneOpensGroupTabAndPosterWaitsForInformTab() {
		Intent intent = new Intent(app, ContainerActivity.class)
				.putExtra("position", 1);
		ActivityController<ContainerActivity> controller = Robolectric.buildActivity(
				ContainerActivity.class, intent).setup();
		ContainerActivity activity = controller.get();
		assertTrue(((android.widget.RadioButton) activity.findViewById(R.id.rb_tabbtn_group))
				.isChecked());
		assertEquals(null, activity.findViewById(R.id.tv_index_announ));

		// The poster has loaded once it takes clicks; it stays hidden over the group tab.
		final View poster = activity.findViewById(R.id.float_id);
		waitFor(poster::hasOnClickListeners);
		assertEquals(View.GONE, poster.getVisibility());
		activity.findViewById(R.id.rb_tabbtn_inform).performClick();
		// The inform tab shows the poster at once, with no wait, because it has already loaded.
		assertEquals(View.VISIBLE, poster.getVisibility());
	}
}
