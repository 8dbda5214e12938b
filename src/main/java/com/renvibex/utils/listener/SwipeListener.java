/*
 * Classifies fling gestures passed in by a GestureDetector as left, right, up or down swipes and
 * forwards them to a callback. A horizontal swipe must travel more than 120 pixels along x, drift
 * less than 250 on y, and move faster than 200 on x. A vertical swipe uses the same limits with
 * the axes swapped. Both tests run on every fling, so a diagonal fling can report one horizontal
 * and one vertical swipe.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
	
	/**
	 * onFling never sends this code; it only sends the four directions below.
	 */
	public static final int SWIPE_NOWHERE = 0;
	public static final int SWIPE_LEFT = 1;
	public static final int SWIPE_RIGHT = 2;
	public static final int SWIPE_UP = 3;
	public static final int SWIPE_DOWN = 4;
	
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    private Context context;
	
	
	/**
	 * Interface for swipe gesture.
	 */
	public interface OnSwipeListener {
		public void onSwipe(int direction);
	}

	private OnSwipeListener mSwipeListener;
	
	// Constructor that is used to determine swipe gesture.
	public SwipeListener(Context context) {
        this.context = context;
	}
	
	/**
	 * Method for detecting vertical and horizontal swipes
	 */
	@Override
	public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
		try {
			if(Math.abs(motionEvent1.getY() - motionEvent2.getY()) < SWIPE_MAX_OFF_PATH) {
				// motionEvent1 is the fling's down event and motionEvent2 its last move, so down
				// at x 400 and up at x 200 with velocity -800 gives 200 > 120 and reports
				// SWIPE_LEFT.
				if((motionEvent1.getX() - motionEvent2.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {	
					mSwipeListener.onSwipe(SWIPE_LEFT);
				}	else if((motionEvent2.getX() - motionEvent1.getX()) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {	
					mSwipeListener.onSwipe(SWIPE_RIGHT);
				}
			}
			
			if(Math.abs(motionEvent1.getX() - motionEvent2.getX()) < SWIPE_MAX_OFF_PATH) {
				// Upward is a drop in y, because screen y grows downward.
				if(motionEvent1.getY() - motionEvent2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY)	> SWIPE_THRESHOLD_VELOCITY) {	
					mSwipeListener.onSwipe(SWIPE_UP);
				} else if(motionEvent2.getY() - motionEvent1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {	
					mSwipeListener.onSwipe(SWIPE_DOWN);
				}
			}    
		} catch (Exception e) {
			// Any exception, including one from a callback that was never set, is printed and the
			// fling is otherwise ignored.
			e.printStackTrace();
		}  
		// Returning false marks the fling as not consumed, so the detector's onTouchEvent reports
		// it as unhandled.
		return false;
	}

    /** Settes & getters **/
	public void setOnSwipeListener(OnSwipeListener listener) {
		mSwipeListener = listener;
	}

    public Context getContext() {
        return context;
    }
}
