/*
 * Checks the other-apps dialog. full() lists 13 distinct store packages, and fullShuffled() lists
 * the same 13 in any order. Tapping a row opens that row's market page, and the negative button
 * closes the dialog. Robolectric keeps the latest dialog, and the list is read from it.
 */
package com.renvibex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvibex.utils.model.AndroidApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppsDialogTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	private static ListView shownList() {
		// The dialog's custom view is taken to be a group whose first child is the list. The casts
		// fail if that layout changes.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return (ListView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
	}

	/**
	 * A set makes the comparison ignore order. A duplicated package would also shrink it below 13
	 * and fail the count.
	 */
	private static Set<String> packages(ListView list) {
		Set<String> packages = new HashSet<String>();
		for (int i = 0; i < list.getCount(); i++) {
			packages.add(((AndroidApp) list.getItemAtPosition(i)).getPackageName());
		}
		return packages;
	}

	@Test
	public void showsTheAppsOpensATappedOnesStorePageAndCancels() {
		new AndroidAppsDialog(activity, "Close").full().show();
		Set<String> full = packages(shownList());
		assertEquals(13, full.size());

		new AndroidAppsDialog(activity, "Close").fullShuffled().show();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = shownList();
		assertEquals(13, list.getCount());
		assertEquals(full, packages(list));

		// The expected link is built from whichever app the shuffle put at position 4, so the
		// check does not depend on the order.
		list.performItemClick(null, 4, 4);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + ((AndroidApp) list.getItemAtPosition(4)).getPackageName(),
				market.getDataString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The button's dismissal goes through a message on the main looper, so the looper is run
		// before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
