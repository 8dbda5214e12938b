/*
 * Builds a shaking effect: an AnimationSet of eight 10 ms translations that move a view out by 10
 * units diagonally and back, one direction after another, so one pass lasts 80 ms. The set is also
 * asked to repeat indefinitely. Its listener starts it again on the same view each time it ends,
 * so the shake keeps going.
 */
package com.renvibex.utils.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * static class
 * vibration animation
 */
public class VibranteAnimation {

    /**
     * Distance of each move, passed as absolute TranslateAnimation deltas in pixels.
     */
    private static final int space = 10;
    /**
     * Length in ms of each of the eight moves; start offsets are multiples of it, so the moves run
     * back to back without overlap.
     */
    private static final int duration = 10;

    /**
     * create a new animation set
     * @param context context
     * @param view view
     */
    public static Animation create(Context context, final View view){
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        final AnimationSet setFinal = new AnimationSet(false);
        setFinal.setRepeatMode(Animation.INFINITE);
        setFinal.setRepeatCount(Animation.INFINITE);
        /** DEVANT **/
        // animation 1 / 8
        TranslateAnimation taTopLeft = new TranslateAnimation( 0f, -space, 0f, -space);
        // Each out-move starts on an even multiple of duration, and its return starts one duration
        // later, going from the same point back to 0.
        taTopLeft.setDuration(duration);
        taTopLeft.setStartOffset(0);

        // animation 2 / 8
        TranslateAnimation taTopLeftBack = new TranslateAnimation(-space, 0f,
                                                              -space, 0f);
        taTopLeftBack.setDuration(duration);
        // Starts as the first move ends, at 10 ms.
        taTopLeftBack.setStartOffset(duration);

        setFinal.addAnimation(taTopLeft);
        setFinal.addAnimation(taTopLeftBack);

        /** Droite **/
        // animation 3 / 8
        TranslateAnimation taTopRight = new TranslateAnimation(0f, space, 0f, space);
        taTopRight.setDuration(duration);
        // Offsets continue at 20, 30 and so on up to 70 ms, so the eighth move ends at 80 ms.
        taTopRight.setStartOffset(duration * 2);

        // animation 4 / 8
        TranslateAnimation taTopRightBack = new TranslateAnimation(space, 0f, space, 0f);
        taTopRightBack.setDuration(duration);
        taTopRightBack.setStartOffset(duration * 3);

        setFinal.addAnimation(taTopRight);
        setFinal.addAnimation(taTopRightBack);

        /** Gauche **/
        // animation 5 / 8
        TranslateAnimation taBottomRight = new TranslateAnimation(0f, space, 0f, -space);
        // This pair goes right and up (positive x, negative y) and back.
        taBottomRight.setDuration(duration);
        taBottomRight.setStartOffset(duration * 4);

        // animation 6 / 8
        TranslateAnimation taBottomRightBack = new TranslateAnimation(space, 0f,
                                                                  -space, 0f);
        taBottomRightBack.setDuration(duration);
        taBottomRightBack.setStartOffset(duration * 5);

        setFinal.addAnimation(taBottomRight);
        setFinal.addAnimation(taBottomRightBack);

        /** Derriere **/
        // animation 7 / 8
        TranslateAnimation taBottomLeft = new TranslateAnimation(0f, -space, 0f, space);
        // The last pair goes left and down and back, closing the four-diagonal cycle.
        taBottomLeft.setDuration(duration);
        taBottomLeft.setStartOffset(duration * 6);

        // animation 8 / 8
        TranslateAnimation taBottomLeftBack = new TranslateAnimation(-space, 0f, space, 0f);
        taBottomLeftBack.setDuration(duration);
        taBottomLeftBack.setStartOffset(duration * 7);

        setFinal.addAnimation(taBottomLeft);
        setFinal.addAnimation(taBottomLeftBack);
        // restart the set on the view each time it ends
        setFinal.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                // The same set object is restarted rather than rebuilt, which keeps the shake
                // running after each 80 ms pass.
                view.startAnimation(setFinal);
            }
        });

        // The caller should start the returned set on the same view passed in, because the
        // listener restarts it on that view.
        return setFinal;
    }
}
