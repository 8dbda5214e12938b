/*
 * Moves HeightAnimation and WidthAnimation by hand to set fractions of a 1000 ms linear run, then
 * reads the layout size they wrote. Checks that VibranteAnimation.create builds eight back-to-back
 * 10 ms translations, and that running the set past its end puts it on the view.
 */
package com.renvibex.utils.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private View view() {
		View view = new View(context);
		// Layout params must exist, since the animations write a height or a width into them.
		view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
		return view;
	}

	/** Runs the animation to the given fraction of its run, at a linear pace. */
	private static void runTo(Animation animation, float fraction) {
		// A linear pace makes the written value a plain fraction of the target: 0.25 of 200 is 50.
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1000);
		animation.setStartTime(0);
		// getTransformation at fraction × 1000 ms, from a start of 0, applies exactly that
		// fraction.
		animation.getTransformation((long) (fraction * 1000), new Transformation());
	}

	@Test
	public void heightShowsAndHidesEveryViewButNeverToZero() {
		View first = view(), second = view();
		HeightAnimation show = new HeightAnimation(200, new View[]{first, second});
		runTo(show, 0.25f);
		assertEquals(50, first.getLayoutParams().height);
		assertEquals(50, second.getLayoutParams().height);
		// At fraction 0 the height works out to 0, but it is written as 1.
		runTo(show, 0f);
		assertEquals(1, first.getLayoutParams().height);

		HeightAnimation hide = new HeightAnimation(200, first, HeightAnimation.MODIFIER_TYPE_HIDE);
		runTo(hide, 0.25f);
		// Hide counts down from the target: 200 − 0.25 × 200 = 150. At the end the 0 again becomes
		// 1.
		assertEquals(150, first.getLayoutParams().height);
		runTo(hide, 1f);
		assertEquals(1, first.getLayoutParams().height);
	}

	@Test
	public void widthMovesBetweenItsMinimumAndTarget() {
		View view = view();
		WidthAnimation show = new WidthAnimation(300, view);
		show.setWidthMin(100);
		// With a minimum of 100, show runs from 100 to 300; halfway gives 100 + 0.5 × 200 = 200.
		runTo(show, 0.5f);
		assertEquals(200, view.getLayoutParams().width);

		show.setWidthModifierType(WidthAnimation.MODIFIER_TYPE_HIDE);
		// Switching the same instance to hide makes it end at the minimum, 100.
		runTo(show, 1f);
		assertEquals(100, view.getLayoutParams().width);

		// A target of 50, below the minimum, still leaves the width at 100 at the end.
		WidthAnimation belowMinimum = new WidthAnimation(50, new View[]{view});
		belowMinimum.setWidthMin(100);
		runTo(belowMinimum, 1f);
		assertEquals(100, view.getLayoutParams().width);
	}

	@Test
	public void vibranteChainsEightShortStepsAndStartsAgainWhenItEnds() {
		View view = view();
		AnimationSet set = (AnimationSet) VibranteAnimation.create(context, view);
		List<Animation> steps = set.getAnimations();
		// Offsets 0, 10 … 70 ms with 10 ms each make the steps run back to back, so the set lasts
		// 80 ms.
		assertEquals(8, steps.size());
		for (int i = 0; i < steps.size(); i++) {
			assertTrue(steps.get(i) instanceof TranslateAnimation);
			assertEquals(10, steps.get(i).getDuration());
			assertEquals(10 * i, steps.get(i).getStartOffset());
		}

		assertNull(view.getAnimation());
		// initialize gives the translations their sizes. The call at 100 ms is past the 80 ms end,
		// which fires the end handling that puts the set on the view.
		set.initialize(10, 10, 10, 10);
		set.setStartTime(0);
		set.getTransformation(0, new Transformation());
		set.getTransformation(100, new Transformation());
		assertSame(set, view.getAnimation());
	}
}
