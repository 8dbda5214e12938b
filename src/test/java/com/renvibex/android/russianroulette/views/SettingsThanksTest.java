/*
 * Checks that the thanks screen fills layoutThanks with one CheckBox row per name, in order. Each
 * row must have dark green text and a flag on its left, sized to the flag_icon dimensions. It then
 * checks that the back key closes the screen with the same result that the instructions screen's
 * test expects.
 */
package com.renvibex.android.russianroulette.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.renvibex.android.russianroulette.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsThanksTest {

	@Test
	public void listsTheNamesWithFlagsThenClosesWithTheBackKey() {
		SettingsThanks screen = Robolectric.setupActivity(SettingsThanks_.class);
		String[] names = {"Jordan", "Morgan", "Casey"};
		// The flags are matched row by row and the same flag can repeat, so a row shifted by one
		// still fails.
		int[] flags = {R.drawable.common_flag_america, R.drawable.common_flag_france, R.drawable.common_flag_france};
		Rect bounds = new Rect(0, 0, screen.getResources().getDimensionPixelSize(R.dimen.flag_icon_width),
				screen.getResources().getDimensionPixelSize(R.dimen.flag_icon_height));

		assertEquals(names.length, screen.layoutThanks.getChildCount());
		for (int i = 0; i < names.length; i++) {
			CheckBox row = (CheckBox) screen.layoutThanks.getChildAt(i);
			assertEquals(names[i], row.getText().toString());
			assertEquals(screen.getColor(R.color.common_green_dark), row.getCurrentTextColor());
			// Index 0 of getCompoundDrawables is the left drawable. Its bounds come from the
			// dimension resources, not from the image's own size.
			Drawable flag = row.getCompoundDrawables()[0];
			assertEquals(flags[i], shadowOf(flag).getCreatedFromResId());
			assertEquals(bounds, flag.getBounds());
		}

		// Down then up make a full press; Activity's default back handling acts when the key is
		// released.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		SettingsInstructionsTest.assertClosedWithoutRefresh(screen);
	}
}
