/*
 * Turns proximity sensor readings into one callback that fires when something that was near moves
 * away. The constructor registers the instance with every proximity sensor, so events start
 * arriving at once; unregister stops them. onSensorChanged keeps a single flag: any reading other
 * than the maximum range sets it. The next reading at maximum range clears it and notifies the
 * listener.
 */
package com.renvibex.utils.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class ProximityListener implements SensorEventListener {

	private Context context;
	
	private boolean somethingWasNear = false;
	
	private OnProximityChangeListener listener;

	public ProximityListener(Context context, OnProximityChangeListener aListener) {
		this.context = context;
		this.listener = aListener;
		// The listener is assigned on the line above, before registration, so it is already set
		// when the first event arrives.
		registerSensors(context, this);
	}

	public void unregister() {
		unRegisterSensors(context, this);
	}
	
	/**
	 * To register few sensors
	 * @param context
	 * @param eventListener
	 */
    public static void registerSensors(Context context, SensorEventListener eventListener) {
        SensorManager sm;
        try {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_PROXIMITY);
            for (Sensor s : sensors) {
                // Every proximity-type sensor is registered, not just the default one; an empty
                // list registers nothing.
                sm.registerListener(eventListener, s, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
        	// Any failure, such as a missing sensor service, is only printed, leaving the instance
        	// unregistered.
        	e.printStackTrace();
        }
    }
    
    /**
     * To unregister sensors
     * @param context
     */
    public static void unRegisterSensors(Context context, SensorEventListener eventListener) {
        try {
        	SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        	// Removes this listener from every sensor it was registered with.
        	sm.unregisterListener(eventListener);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			float distanceInCm = event.values[0];
			float maxRange = event.sensor.getMaximumRange();
			// Only an exact match with the maximum range counts as far; any other value counts as
			// near.
			if (distanceInCm == maxRange) {
				// Notifying only on the near-to-far change means a run of far readings calls the
				// listener at most once.
				if (somethingWasNear) {
					somethingWasNear = false;
					this.listener.onProximityChanged();
				}
			} else {
				somethingWasNear = true;
			}
		}
	}
	
	public interface OnProximityChangeListener {
		void onProximityChanged();
	}
}
