/*
 * Drives RegistrationActivity under Robolectric, where time on the main looper moves only through
 * idle, which advances the clock and runs the tasks that come due. One test checks that taps on
 * the content switch between the shown and hidden states and that the controls hide on their own.
 * The other two check the Up item and the scan button's request and logged result. assertShown and
 * assertHidden define the two states from the action bar, the content view's system UI flags and
 * the controls' vertical offset.
 */
package org.belrerio.SETScoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

	/**
	 * Both bar flags together; masking with it ignores any other bits the view may carry.
	 */
	private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

	@Test
	public void tapsToggleTheControlsWhichHideThreeSecondsAfterShowing() {
		RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
		View content = activity.findViewById(R.id.fullscreen_content);
		View controls = activity.findViewById(R.id.fullscreen_content_controls);
		assertShown(activity, content, controls);

		content.performClick();
		// 300 ms of clock let the work posted by the click run before the state is checked.
		idle(300);
		assertHidden(activity, content, controls);

		content.performClick();
		idle(300);
		assertShown(activity, content, controls);

		// A touch on the button pushes the pending hide back by another 3 s.
		idle(2000);
		activity.findViewById(R.id.dummy_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Timeline from the second click at 0: shown at 300, and the touch at 2300 moves the hide
		// to 5300. At 4300 the controls are still up, though more than 3 s have passed since they
		// showed, and at 5600 they are gone.
		idle(2000);
		assertShown(activity, content, controls);
		idle(1300);
		assertHidden(activity, content, controls);
	}

	@Test
	public void upReturnsToTheMainScreen() {
		RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);

		// clickMenuItem returns true only when the activity handled android.R.id.home.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));

		Intent up = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartscreenActivity.class.getName(), up.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buttonStartsTheScanWhoseResultIsLogged() {
		RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);

		activity.findViewById(R.id.dummy_button).performClick();

		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		// The scan is requested with the SCAN action and request code 0.
		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		assertEquals(0, scan.requestCode);
		// The result comes back with the request code and the SCAN_RESULT extra; the activity logs
		// its text under tag "TAG" after "contents: ".
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "station-7"));
		assertEquals("contents: station-7", ShadowLog.getLogsForTag("TAG").get(0).msg);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void assertShown(Activity activity, View content, View controls) {
		assertTrue(activity.getActionBar().isShowing());
		assertEquals(0, content.getSystemUiVisibility() & HIDDEN_BARS);
		assertEquals(0f, controls.getTranslationY(), 0f);
	}

	private static void assertHidden(Activity activity, View content, View controls) {
		assertFalse(activity.getActionBar().isShowing());
		assertEquals(HIDDEN_BARS, content.getSystemUiVisibility() & HIDDEN_BARS);
		// A height above zero keeps the next check from passing with an offset of 0 and a height
		// of 0; hidden means moved down by exactly the controls' height.
		assertTrue(controls.getHeight() > 0);
		assertEquals(controls.getHeight(), controls.getTranslationY(), 0f);
	}
}
