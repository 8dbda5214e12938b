/*
 * Calls AndroidAppRate.app_launched on a plain activity and counts the dialogs shown so far, to
 * pin down how it counts launches. The first install and the first launch after a version change
 * are not counted. The prompt comes on the second counted launch, and the count starts again after
 * each prompt. Rate opens the store page and closes the dialog. Checking do-not-show-again before
 * Cancel stops all later prompts.
 */
package com.renvibex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppRateTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	/** Launches the app once; returns how many rate dialogs have been shown so far. */
	private int launch(String version) {
		// The app name appears in the dialog text and the package ends the market link.
		AndroidAppRate.app_launched(activity, "Roulette", "com.example.game", version);
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void promptsOnTheSecondCountedLaunchUntilTheUserOptsOut() {
		assertEquals("first install", 0, launch("1.0"));
		assertEquals("first counted launch", 0, launch("1.0"));
		// Launch one is the install, launch two the first counted one, and launch three the second
		// counted one, which prompts.
		assertEquals(1, launch("1.0"));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.txtRate)).getText().toString().contains("Roulette"));
		dialog.findViewById(R.id.btnRate).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.game", market.getDataString());
		assertFalse(dialog.isShowing());

		// The count starts again after a prompt.
		assertEquals(1, launch("1.0"));
		assertEquals(2, launch("1.0"));
		dialog = ShadowDialog.getLatestDialog();
		// The box is checked before Cancel, so the two launches after it leave the total at 2.
		dialog.findViewById(R.id.ckbDoNotShowAgain).performClick();
		dialog.findViewById(R.id.btnCancel).performClick();
		assertFalse(dialog.isShowing());

		assertEquals(2, launch("1.0"));
		assertEquals(2, launch("1.0"));
	}

	@Test
	public void skipsTheLaunchAfterAVersionUpdate() {
		launch("1.0");
		launch("1.0");
		// With the 2.0 version, the third launch is skipped as a version change. The fourth is the
		// second counted launch, after launch two, so it prompts.
		assertEquals(0, launch("2.0"));
		assertEquals(1, launch("2.0"));
	}
}
