/*
 * Drives the instructions screen under Robolectric, starting it from the package's launch intent,
 * and checks what it shows and how it closes. One test pages through four instruction pages with
 * the Next and Previous buttons and with horizontal flings. It moves the main looper past each
 * fade before it reads the texts and the image. Other tests check the ad request against the
 * ads-removed preference, that leaving by Home finishes the screen, and the error path: the toast,
 * the log report and the hand-off to ACRA. The thanks screen's test reuses
 * assertClosedWithoutRefresh.
 */
package com.renvibex.android.russianroulette.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvibex.android.russianroulette.MainApplication;
import com.renvibex.android.russianroulette.R;
import com.renvibex.utils.AndroidFonts;
import com.renvibex.utils.AndroidPreferences;

import org.acra.ErrorReporter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsInstructionsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Each test that launches the screen this way also checks that SettingsInstructions_ is the
	 * launch activity. setup() then creates, starts and resumes it.
	 */
	private ActivityController<SettingsInstructions_> launch() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SettingsInstructions_.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsInstructions_.class, intent).setup();
	}

	/**
	 * The image is matched by the drawable resource id that Robolectric records, so a wrong
	 * picture fails even when both texts match.
	 */
	private static void assertShown(SettingsInstructions screen, int title, int description, int image) {
		assertEquals(screen.getString(title), screen.txtInstructions.getText().toString());
		assertEquals(screen.getString(description), screen.txtDescription.getText().toString());
		assertEquals(image, shadowOf(screen.imgGesture.getDrawable()).getCreatedFromResId());
	}

	/** Runs the 500 ms fade out and the fade in that follows it. */
	private static void fade() {
		// idleFor moves the paused main looper's clock forward, so the posted animation steps run
		// at once instead of in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}

	private static void fling(SettingsInstructions screen, float fromX, float toX) {
		long down = SystemClock.uptimeMillis();
		// The down, move and up events are 20 ms apart on y = 100. From 300 to 50 that is 250 px
		// in 40 ms, about 6250 px/s. A leftward fling shows the next page and a rightward fling
		// the previous one.
		screen.settingsLayout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.settingsLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		screen.settingsLayout.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, 100, 0));
		fade();
	}

	@Test
	public void pagesByButtonsAndSwipesThenClosesWithBack() {
		SettingsInstructions screen = launch().get();
		assertShown(screen, R.string.settings_instructions_put_bullet_title,
				R.string.settings_instructions_put_bullet_description, R.drawable.common_gesture_click);
		// On the first page Previous is INVISIBLE, not GONE, so it keeps its place in the layout.
		assertEquals(View.INVISIBLE, screen.btnPrevious.getVisibility());
		assertEquals(View.VISIBLE, screen.btnNext.getVisibility());
		// assertSame holds because AndroidFonts caches one Typeface per asset name, so this lookup
		// returns the object the screen set on the button.
		assertSame(AndroidFonts.getFont(screen.getAssets(), "DroidStyleFont.ttf"), screen.btnBack.getTypeface());

		screen.btnNext.performClick();
		fade();
		assertShown(screen, R.string.settings_instructions_barrel_roll_title,
				R.string.settings_instructions_barrel_roll_description, R.drawable.common_gesture_down);
		assertEquals(View.VISIBLE, screen.btnPrevious.getVisibility());

		// A leftward fling advances just as Next does: second page to third.
		fling(screen, 300, 50);
		assertShown(screen, R.string.settings_instructions_trigger_title,
				R.string.settings_instructions_trigger_description, R.drawable.common_gesture_click);
		fling(screen, 300, 50);
		assertShown(screen, R.string.settings_instructions_achievements_title,
				R.string.settings_instructions_achievements_description, R.drawable.trophy_gold);
		// On the fourth and last page Next is hidden in the same way Previous was on the first.
		assertEquals(View.INVISIBLE, screen.btnNext.getVisibility());

		// Past the last one, Next does nothing.
		screen.btnNext.performClick();
		fade();
		assertShown(screen, R.string.settings_instructions_achievements_title,
				R.string.settings_instructions_achievements_description, R.drawable.trophy_gold);

		// A rightward fling goes back to the third page, then Previous goes back to the second.
		fling(screen, 50, 300);
		assertShown(screen, R.string.settings_instructions_trigger_title,
				R.string.settings_instructions_trigger_description, R.drawable.common_gesture_click);
		screen.btnPrevious.performClick();
		fade();
		assertShown(screen, R.string.settings_instructions_barrel_roll_title,
				R.string.settings_instructions_barrel_roll_description, R.drawable.common_gesture_down);

		screen.btnBack.performClick();
		assertClosedWithoutRefresh(screen);
	}

	/**
	 * The refresh extra is checked with hasExtra and with a default of true, so it must be present
	 * and false, not simply absent.
	 */
	static void assertClosedWithoutRefresh(Activity screen) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertTrue(result.hasExtra("refresh"));
		assertFalse(result.getBooleanExtra("refresh", true));
	}

	@Test
	public void loadsTheAdUnlessAdsWereRemoved() {
		// AdView.getRequest returns the last request given to loadAd, so a non-null value means
		// that a fresh launch loaded an ad.
		assertNotNull(launch().get().admobView.getRequest());

		// The file name is set before writing, so the flag goes into the file that the test
		// expects the screen to read. The second launch must then skip loadAd.
		AndroidPreferences.ACTIVITY_NAME = "RussianRoulette";
		AndroidPreferences.editBoolean(context, "billing_ads_removed", true);
		assertNull(launch().get().admobView.getRequest());
	}

	@Test
	public void leavingByHomeCloses() {
		ActivityController<SettingsInstructions_> controller = launch();
		// userLeaving sends the user-leave hint that pressing Home causes.
		controller.userLeaving();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void showErrorToastsReportsAndHandsToAcra() {
		SettingsInstructions screen = launch().get();
		Exception failure = new IllegalStateException("test failure");
		screen.showError(failure);

		assertEquals(screen.getString(R.string.toast_error_unexpected), ShadowToast.getTextOfLatestToast());
		// AndroidError.send logs under the package name, with the package and the version name in
		// the message and the exception attached. The first log for that tag is the report, and
		// 1.0 is the version the test build carries.
		ShadowLog.LogItem report = ShadowLog.getLogsForTag("com.renvibex.android.russianroulette").get(0);
		assertTrue(report.msg.contains("com.renvibex.android.russianroulette 1.0"));
		assertSame(failure, report.throwable);

		// MainApplication is the running application, so its onCreate has already called
		// ACRA.init. The test passes if ErrorReporter then takes the exception without throwing.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		ErrorReporter.getInstance().handleException(failure);
	}
}
