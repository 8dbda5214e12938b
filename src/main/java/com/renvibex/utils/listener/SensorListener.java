/*
 * Static helpers that register a sensor event listener with every proximity sensor on the device
 * and later remove it again. The same listener object must be passed to both calls.
 */
package com.renvibex.utils.listener;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class SensorListener {

    /**
     * To register few sensors
     * @param context
     * @param eventListener
     */
    public static void registerSensors(Context context, SensorEventListener eventListener) {
        SensorManager sm;
        try {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Only proximity sensors are requested, so a listener passed here receives proximity
            // events only.
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_PROXIMITY);
            for (Sensor s : sensors) {
                sm.registerListener(eventListener, s, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no signal that registration
            // failed.
            e.printStackTrace();
        }
    }

    /**
     * To unregister sensors
     * @param context
     */
    public static void unRegisterSensors(Activity context, SensorEventListener eventListener) {
        try {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Unregisters the listener from all sensors at once, not only proximity ones.
            sm.unregisterListener(eventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
