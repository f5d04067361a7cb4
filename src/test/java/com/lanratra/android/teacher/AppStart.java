package com.lanratra.android.teacher;

import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here (README: "Start the app"): the stand-in server on a free port, the teacher's
 * settings, then the launcher activity from the manifest; prints what its screen shows once its
 * requests are answered. Surefire leaves this class out unless asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		ComponentName launcher = app.getPackageManager()
				.getLaunchIntentForPackage(app.getPackageName()).getComponent();
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.getClassName()).asSubclass(Activity.class)).setup().get();
		final View poster = activity.findViewById(R.id.float_id);
		waitFor(() -> poster.getVisibility() == View.VISIBLE);
		System.out.println("== " + launcher.getShortClassName() + " (server " + server.getUrl() + ")");
		print(activity.getWindow().getDecorView(), "");
	}

	private void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() > 0 && 0x7f == view.getId() >>> 24) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
