/*
 * Robolectric tests of posting a school notice end to end. They cover the notices home
 * InfoSendAnnouncementActivity, the photo and courseware posting screens, the camera album and
 * CameraActivity, with MyKidService sending the notice and the ApisServer storing it so the test
 * can read it back over HTTP. Each test starts from an emptied DCIM/Camera folder and registers
 * for EventCacheAnnouncementRes. Afterwards it closes every activity and service it opened,
 * through the closers list. The selected images and the post draft live in the application object,
 * so separate screen instances share them.
 */
package com.lanratra.android.teacher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.*;

import com.google.gson.*;
import com.lanratra.android.common.event.EventCacheAnnouncementRes;
import com.lanratra.android.common.persist.CacheUpload;
import com.lanratra.android.teacher.response.InfoSendAnnounGetList;
import com.lanratra.android.teacher.service.MyKidService;
import com.lanratra.android.teacher.ui.activity.*;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticePostingTest extends AppTestBase {

	/**
	 * One entry for each send result the service posts; failedSendToastsTheMessage reads the first
	 * one.
	 */
	private final List<EventCacheAnnouncementRes> results = new ArrayList<>();
	/**
	 * Filled by open and startSenderAndHome, and run after each test once this test has left the
	 * EventBus.
	 */
	private final List<Runnable> closers = new ArrayList<>();
	private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	private File camera;
	/**
	 * Bytes of the test resource /files/poster.png, written as every photo and compared with the
	 * uploaded file.
	 */
	private byte[] png;

	public void onEvent(EventCacheAnnouncementRes res) {
		results.add(res);
	}

	@Before
	public void emptyCameraFolder() throws Exception {
		camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		camera.mkdirs();
		// Clearing the folder before each test keeps files from earlier tests out of the album
		// grid.
		for (File file : camera.listFiles()) {
			file.delete();
		}
		try (InputStream in = getClass().getResourceAsStream("/files/poster.png")) {
			png = in.readAllBytes();
		}
		EventBus.getDefault().register(this);
	}

	@After
	public void close() {
		EventBus.getDefault().unregister(this);
		closers.forEach(Runnable::run); // leave the EventBus
	}

	@Test
	public void postsNoticeWithPhotoEndToEnd() throws Exception {
		// A timestamp of now makes this the newest photo, listed first after the take-picture
		// cell.
		photo("IMG_1.png", System.currentTimeMillis());
		ListView notices = startSenderAndHome();
		// Position 2 of the home screen's button grid starts the photo posting screen, which the
		// next line builds from the recorded intent.
		shadowOf((AdapterView<?>) notices.getRootView().findViewById(R.id.gv_sendannoun_btn)).performItemClick(2);
		var posting = open(InfoSendAnnounPostingActivity.class, nextStartedActivity());
		Activity screen = posting.get();
		type(screen, R.id.et_sendannoun_title, "运动会通知");
		type(screen, R.id.et_sendannoun_posting, "请穿运动鞋。");
		shadowOf((AdapterView<?>) screen.findViewById(R.id.gv_sendannoun_posting)).performItemClick(0); // the add cell
		Activity album = open(CameraAlbumActivity.class, nextStartedActivity()).get();
		// Position 0 of the album is the take-picture cell, so position 1 is IMG_1.png.
		check(album.findViewById(R.id.gv_cameraalbum_photos), 1).performClick();
		album.findViewById(R.id.main_title_bar_right_txt).performClick();
		// Resuming makes the posting screen pick up the photo that the album selected.
		posting.pause().resume();

		screen.findViewById(R.id.main_title_bar_right_txt).performClick();
		assertHome();
		// Sending returns home at once, and the notice appears only after the service's request
		// completes, hence the wait.
		waitFor(() -> "运动会通知".equals(top(notices).getTitle()));
		assertTrue(ShadowToast.showedToast("公告发布成功"));
		var photos = notice(top(notices).getNoticeid()).getAsJsonArray("photos");
		assertEquals(1, photos.size());
		// The uploaded file's bytes equal the photo that was written, so the image went up
		// unchanged.
		assertArrayEquals(png, get("/files/" + photos.get(0).getAsString()));
	}

	@Test
	public void postingChecksBlockSending() {
		var posting = posting(MyKidConfig.CAMERA_TYPE_ANNOUN_FAMILYGAME);
		Activity screen = posting.get();
		View send = screen.findViewById(R.id.main_title_bar_right_txt);
		send.performClick();
		// The title is checked before the content: with both empty, only the title message shows.
		assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_sendannoun_title, "标题");
		send.performClick();
		assertEquals("请设置公告内容", ShadowToast.getTextOfLatestToast());

		for (int i = 0; i < 5; i++) {
			app.addSelectedImage(camera + "/IMG_" + i + ".jpg");
		}
		posting.pause().resume();
		assertEquals(6, ((GridView) screen.findViewById(R.id.gv_sendannoun_posting)).getCount()); // and the add cell
		send.performClick();
		// Five photos exceed the limit of four, so sending stops with this toast.
		assertEquals("照片超出最大限制 4张，请筛选后重发！", ShadowToast.getTextOfLatestToast());
		assertNull(nextStartedActivity()); // sending goes home
	}

	@Test
	public void photoCellsKeepDraftAndLeavingAsks() {
		// With one photo, the photo is cell 0 and the add cell moves to 1; with none, as in the
		// first test, the add cell is 0.
		app.addSelectedImage(camera + "/IMG_0.jpg");
		Activity screen = posting(MyKidConfig.CAMERA_TYPE_ANNOUN_OTHERANNOUN).get();
		type(screen, R.id.et_sendannoun_title, "草稿标题");
		type(screen, R.id.et_sendannoun_posting, "草稿内容");
		AdapterView<?> grid = screen.findViewById(R.id.gv_sendannoun_posting);
		shadowOf(grid).performItemClick(1);
		// The album opens with this screen's cameratype.
		assertEquals(MyKidConfig.CAMERA_TYPE_ANNOUN_OTHERANNOUN, started(CameraAlbumActivity.class).getIntExtra("cameratype", 0));
		shadowOf(grid).performItemClick(0);
		// Tapping a photo opens the image browser at that photo's index.
		assertEquals(0, started(ClassRingImageBrowserActivity.class).getIntExtra("position", -1));

		screen = posting(MyKidConfig.CAMERA_TYPE_ANNOUN_OTHERANNOUN).get(); // a new screen gets the draft back
		assertEquals("草稿标题", ((TextView) screen.findViewById(R.id.et_sendannoun_title)).getText().toString());
		assertEquals("草稿内容", ((TextView) screen.findViewById(R.id.et_sendannoun_posting)).getText().toString());
		// With a title and content entered, back asks before leaving instead of going home.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("退出此次编辑？", ((TextView) dialog.findViewById(R.id.tv_exit_dialogcontent)).getText().toString());
		dialog.findViewById(R.id.bt_exit_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel closes the dialog and starts nothing.
		assertNull(nextStartedActivity());
		// The left title button leads to the same dialog, and confirming goes home and clears the
		// draft.
		screen.findViewById(R.id.main_title_bar_left_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_exit_determine).performClick();
		assertHome();
		// Joining the two makes one check: the result is "" only when both are empty strings,
		// since a null would print as "null".
		assertEquals("", app.getPostTitle() + app.getPostContent());

		app.clearSelectedImages(); // with nothing entered, back goes home at once
		posting(MyKidConfig.CAMERA_TYPE_ANNOUN_OTHERANNOUN).get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertHome();
	}

	@Test
	public void albumSelectsPhotosAndAddsTakenOne() throws Exception {
		long now = System.currentTimeMillis();
		// Two minutes and one minute ago, so the album lists the newer photo before the older one.
		String older = photo("IMG_old.jpg", now - 120000), newer = photo("IMG_new.png", now - 60000);
		// PNG bytes under a .txt name; the grid below lists only the two photos.
		Files.write(new File(camera, "notes.txt").toPath(), png);
		var album = open(CameraAlbumActivity.class, new Intent(app, CameraAlbumActivity.class).putExtra("cameratype", MyKidConfig.CAMERA_TYPE_ANNOUN_FAMILYGAME));
		AdapterView<?> grid = album.get().findViewById(R.id.gv_cameraalbum_photos);
		assertEquals(List.of(newer, older), paths(grid));
		// Selection follows click order: the newer photo is checked first, so it comes first in
		// the list.
		check(grid, 1).performClick();
		check(grid, 2).performClick();
		assertEquals(List.of(newer, older), app.getSelectedImages());
		check(grid, 1).performClick();
		assertEquals(List.of(older), app.getSelectedImages());

		// Position 0, the take-picture cell, opens CameraActivity with the album's cameratype.
		shadowOf(grid).performItemClick(0);
		Intent take = started(CameraActivity.class);
		assertEquals(MyKidConfig.CAMERA_TYPE_ANNOUN_FAMILYGAME, take.getIntExtra("cameratype", 0));
		var cameraApp = new ResolveInfo();
		cameraApp.activityInfo = new ActivityInfo();
		cameraApp.activityInfo.packageName = "camera.app";
		cameraApp.activityInfo.name = "camera.app.Capture";
		// Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent that
		// CameraActivity sends has an activity to resolve to.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
		Activity cameraScreen = open(CameraActivity.class, take).get();
		Intent capture = shadowOf(cameraScreen).getNextStartedActivityForResult().intent;
		// CameraActivity names its output file in EXTRA_OUTPUT. The test writes the PNG there,
		// then delivers RESULT_OK with no data.
		String shot = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		Files.write(new File(shot).toPath(), png);
		shadowOf(cameraScreen).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(cameraScreen.isFinishing());
		// The shot is appended after the remaining selection.
		assertEquals(List.of(older, shot), app.getSelectedImages());

		album.pause().resume();
		// Back in the album, the new file sorts first because it is the newest.
		assertEquals(List.of(shot, newer, older), paths(grid));
		waitFor(() -> check(grid, 1).isChecked()); // after the next layout
		album.get().findViewById(R.id.main_title_bar_right_txt).performClick();
		assertTrue(album.get().isFinishing());
	}

	@Test
	public void postsCoursewareNotice() throws Exception {
		ListView notices = startSenderAndHome();
		Activity screen = open(InfoSendAnnounCoursewarePostingActivity.class,
				new Intent(app, InfoSendAnnounCoursewarePostingActivity.class).putExtra("announType", MyKidConfig.ANNOUN_COURSEWARE)).get();
		ListView wares = screen.findViewById(R.id.lv_coursewareposting_list);
		// Both counts are needed, because getChildAt below reaches only rows already laid out, not
		// every row in the adapter.
		waitFor(() -> wares.getCount() == 3 && wares.getChildCount() == 3);
		View send = screen.findViewById(R.id.main_title_bar_right_txt);
		send.performClick();
		// Even with the coursewares loaded, a missing title blocks sending.
		assertEquals("请填写公告标题", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.et_coursewareposting_title, "明日课件");
		wares.getChildAt(0).findViewById(R.id.cb_coursewareposting_check).performClick(); // 认识颜色 501
		wares.getChildAt(2).findViewById(R.id.cb_coursewareposting_check).performClick(); // 数字1到5 502
		send.performClick();
		assertHome();
		waitFor(() -> "明日课件".equals(top(notices).getTitle()));
		assertTrue(ShadowToast.showedToast("公告发布成功"));
		JsonObject notice = notice(top(notices).getNoticeid());
		assertEquals("courseware", notice.get("noticetype").getAsString());
		// Checking rows 0 and 2 gives their ids in list order.
		assertEquals("[501,502]", notice.get("coursewares").toString());
	}

	@Test
	public void failedSendToastsTheMessage() throws Exception {
		ListView notices = startSenderAndHome();
		String before = top(notices).getTitle();
		// Port 0 gets a free port. Closing the socket at the end of the block leaves nothing
		// listening there, so the send cannot connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			writeSettings("http://127.0.0.1:" + closed.getLocalPort(), server.getTeacherId(), server.getClassId());
		}
		Activity screen = posting(MyKidConfig.CAMERA_TYPE_ANNOUN_FAMILYGAME).get();
		type(screen, R.id.et_sendannoun_title, "发不出去的通知");
		type(screen, R.id.et_sendannoun_posting, "内容");
		screen.findViewById(R.id.main_title_bar_right_txt).performClick();

		// The failure arrives as an EventCacheAnnouncementRes with result code 0, its message is
		// toasted, and the notices list keeps its old top.
		waitFor(() -> !results.isEmpty());
		var res = results.get(0);
		assertEquals(0, res.getResultCode());
		assertTrue(ShadowToast.showedToast(res.getResultMsg()));
		assertEquals(before, top(notices).getTitle());
	}

	/** Creates the sender, MyKidService, and opens the home screen. */
	private ListView startSenderAndHome() {
		// The service's destroy is queued in closers, so it runs after the test.
		closers.add(Robolectric.buildService(MyKidService.class).create()::destroy);
		ListView notices = open(InfoSendAnnouncementActivity.class, null).get().findViewById(R.id.xlv_sendannoun_announ);
		// Waits until the first notice has loaded, so a test can compare the top title before and
		// after sending.
		waitFor(() -> top(notices) != null);
		return notices;
	}

	/**
	 * Opens the photo posting screen with the given cameratype, without going through the home
	 * screen.
	 */
	private ActivityController<InfoSendAnnounPostingActivity> posting(int cameratype) {
		return open(InfoSendAnnounPostingActivity.class, new Intent(app, InfoSendAnnounPostingActivity.class).putExtra("cameratype", cameratype));
	}

	/**
	 * setup takes the activity through create, start and resume, and the matching pause, stop and
	 * destroy are queued for the end of the test.
	 */
	private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		closers.add(() -> controller.pause().stop().destroy());
		return controller;
	}

	/**
	 * The modified time sets the file's place in the album, newest first.
	 */
	private String photo(String name, long modified) throws Exception {
		File file = new File(camera, name);
		Files.write(file.toPath(), png);
		file.setLastModified(modified);
		return file.getPath();
	}

	/**
	 * Pops the next started activity and fails unless it is of the given class.
	 */
	private Intent started(Class<?> cls) {
		Intent intent = nextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private void assertHome() {
		// The home screen must be started with FLAG_ACTIVITY_CLEAR_TOP, so it returns over the
		// screens stacked above it.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(InfoSendAnnouncementActivity.class).getFlags()
				& Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	private static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	private static CheckBox check(AdapterView<?> grid, int position) {
		// getChildAt counts laid-out rows from the first visible one, so the adapter position is
		// offset. For example, position 3 with row 2 first visible is child 1.
		return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.cb_cameraalbum_check);
	}

	/** The photos behind the take-picture cell. */
	private static List<String> paths(AdapterView<?> grid) {
		List<String> out = new ArrayList<>();
		// Starts at 1 to skip the take-picture cell; each later item is a CacheUpload.
		for (int i = 1; i < grid.getCount(); i++) {
			out.add(((CacheUpload) grid.getItemAtPosition(i)).getFilePath());
		}
		return out;
	}

	/** The first notice, after the header row. */
	private static InfoSendAnnounGetList.Notice top(ListView list) {
		return (InfoSendAnnounGetList.Notice) list.getItemAtPosition(1);
	}

	private static JsonObject notice(long id) throws Exception {
		// School id 1 is fixed in the path, and the notice is the data object of the JSON reply.
		String json = new String(get("/nsm/schools/1/notices/" + id), "UTF-8");
		return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data");
	}

	private static byte[] get(String path) throws Exception {
		// A plain GET against the server's base URL, with the whole body read.
		try (InputStream in = new URL(server.getUrl() + path).openStream()) {
			return in.readAllBytes();
		}
	}
}
