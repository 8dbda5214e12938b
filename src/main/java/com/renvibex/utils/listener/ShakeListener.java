/*
 * Detects shakes from accelerometer readings and reports each strong axis change to a callback as
 * a direction code. The base constructor registers with the default accelerometer immediately.
 * Events can therefore arrive before the other constructors assign the callback or shake level.
 * Each event compares the new x, y and z values with the previous ones. A large combined change
 * must pass a fixed force threshold. Then every axis whose own change exceeds shakeLevel makes one
 * onShake call, so one event can report up to three directions.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class ShakeListener implements SensorEventListener {
	
	public final static int DIRECTION_UP = 201;
	public final static int DIRECTION_DOWN = 202;
	public final static int DIRECTION_LEFT = 203;
	public final static int DIRECTION_RIGHT = 204;
	public final static int DIRECTION_HIGH = 205;
	public final static int DIRECTION_BACK = 206;

    /**
     * Per-axis change in m/s² needed before a direction is reported, default 35; public and also
     * settable.
     */
    public int shakeLevel = 35;
	
	//The following are used for the shake detection
	private SensorManager mgr = null;
	/**
	 * Previous readings start at -1 but are overwritten from xAxis, yAxis and zAxis (all 0) on the
	 * first event, so the first comparison is against zero.
	 */
	private double xAxisLast = -1;
	private double yAxisLast = -1;
	private double zAxisLast = -1;
	private double xAxis = 0;
	private double yAxis = 0;
	private double zAxis = 0;

    /**
     * SHAKE FORCE THRESHOLD
     */
	private static final int FORCE_THRESHOLD = 300;

	private Context context;
	
	/**
	 * Interface for shake gesture.
	 */
	public interface OnShakeListener {
		
		public void onShake(int direction);
	}

	private OnShakeListener mShakeListener;
	
	// Constructor that is used to determine shake gesture.
	public ShakeListener(Context context) {
		this.context = context;
		mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Only the default accelerometer is registered here, at UI rate, while unregister walks
		// every accelerometer in the sensor list.
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

    public ShakeListener(Context context, OnShakeListener listener) {
        this(context);
        mShakeListener = listener;
    }

    public ShakeListener(Context context, int shakeIntensity, OnShakeListener listener) {
        this(context, listener);
        // Set after registration, so the earliest events may still be checked against the default
        // 35.
        shakeLevel = shakeIntensity;
    }

	public void unregister() {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
            for (Sensor s : sensors) {
                // Removes this listener from each accelerometer listed; an empty list leaves
                // nothing to do.
                sm.unregisterListener(this, s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	 public void onAccuracyChanged(Sensor sensor, int accuracy) {
		 
	 }

	public void onSensorChanged(SensorEvent event) {
		// The old values are saved before the new ones overwrite the fields, since both the force
		// test and the per-axis tests use the difference.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			
			// save previous inputs
			xAxisLast = xAxis;
			yAxisLast = yAxis;
			zAxisLast = zAxis;
			
			// get new input
			xAxis = event.values[0];
			yAxis = event.values[1];
			zAxis = event.values[2];
			
			// calculate the net force
			double netForce = Math.abs((float) (xAxis + yAxis + zAxis - xAxisLast - yAxisLast - zAxisLast)) * 10;
			
			// Signed changes are summed before taking the absolute value, so opposite moves can
			// cancel: x +40 with y -40 gives a net force of 0, while x +40 alone gives 400, above
			// 300.
			if(netForce > FORCE_THRESHOLD) {
				

                // 1 - get the direction of the first movement
                if(Math.abs(yAxis - yAxisLast) > shakeLevel){
                    if (yAxis - yAxisLast > 0){
                        mShakeListener.onShake(DIRECTION_UP);
                    } else {
                        mShakeListener.onShake(DIRECTION_DOWN);
                    }
                }
                if(Math.abs(xAxis - xAxisLast) > shakeLevel){
                    if (xAxis - xAxisLast > 0){
                        mShakeListener.onShake(DIRECTION_LEFT);
                    } else {
                        mShakeListener.onShake(DIRECTION_RIGHT);
                    }
                }
                if(Math.abs(zAxis - zAxisLast) > shakeLevel){
                    if (zAxis - zAxisLast > 0){
                        mShakeListener.onShake(DIRECTION_HIGH);
                    } else {
                        mShakeListener.onShake(DIRECTION_BACK);
                    }
                }
			}
		}		  
	}

    /** Setter & getter **/
    public void setShakeLevel(int shakeLevel) {
        // Takes effect from the next sensor event.
        this.shakeLevel = shakeLevel;
    }

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}


    public Context getContext() {
        return context;
    }
}
