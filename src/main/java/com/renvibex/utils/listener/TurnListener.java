/*
 * Reports when the device flips between face up and face down, using only the accelerometer's z
 * value. It registers with the default accelerometer in the constructor and keeps two flags. A z
 * reading above 9 marks face up, one below -9 marks face down, and each callback fires only when
 * the opposite flag was set. As a result, the first orientation seen after start raises no event.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Handle turn up and turn down.
 */
public class TurnListener implements SensorEventListener {
	
	/**
	 * TURN FORCE THRESHOLD
	 */
    private static final int TURN_THRESHOLD_UP = 9;
    
    /**
     * Gravity is about 9.81 m/s², so z beyond ±9 means the screen faces nearly straight up or
     * down.
     */
    private static final int TURN_THRESHOLD_DOWN = -9;

	private SensorManager mgr = null;

	/**
	 * Only the latest z value is kept, since no previous reading is needed.
	 */
	private double zAxis = 0;



	/**
	 * Set on each face-up reading and cleared when a face-down reading fires onTurnDown.
	 */
	private boolean turnUp = false;
	
	/**
	 * Set on each face-down reading and cleared when a face-up reading fires onTurnUp.
	 */
	private boolean turnDown = false;

	private Context context;
	
	/**
	 * Interface for turn gesture.
	 */
	public interface OnTurnListener {
		
		public void onTurnUp();

		public void onTurnDown();
	}

	private OnTurnListener mTurnListener;
	
	// Constructor that is used to determine turn gesture.
	public TurnListener(Context context) {
		this.context = context;
		mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Events can start as soon as this returns, before the two-argument constructor sets the
		// callback.
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

    public TurnListener(Context context, OnTurnListener listener) {
        this(context);
        mTurnListener = listener;
    }

	public void unregister() {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
            for (Sensor s : sensors) {
                // Removes this listener from each accelerometer in the list.
                sm.unregisterListener(this, s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			// get new input
			zAxis = event.values[2];

			// Readings between -9 and 9 change neither flag, so tilting through the middle keeps
			// the last state: z 9.5, then 0, then -9.6 fires onTurnDown once.
			if(zAxis > TURN_THRESHOLD_UP){
				turnUp = true;
				// turnDown is cleared before the callback, so repeated face-up readings do not
				// call onTurnUp again until a new face-down reading.
				if(turnDown){
					turnDown = false;

					// Turn Up
					mTurnListener.onTurnUp();
				}
			}

			if(zAxis < TURN_THRESHOLD_DOWN){
				turnDown = true;
				if(turnUp){
					turnUp = false;
					
					// Turn Down
					mTurnListener.onTurnDown();
				}
			}
		}		  
	}

    /** Setter & getter **/
	public void setOnTurnListener(OnTurnListener listener) {
		mTurnListener = listener;
	}

    public Context getContext() {
        return context;
    }
}
