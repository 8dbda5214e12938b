/*
 * Sends synthetic sensor events through Robolectric's SensorManager to ShakeListener, TurnListener
 * and ProximityListener, and calls SwipeListener.onFling directly. Each callback is recorded in
 * calls, so order and count can be checked. Events are sent right after each listener is built, so
 * each one registers itself when constructed. unregister and the SensorListener helpers are
 * checked by whether the manager still holds the listener.
 */
package com.renvibex.utils.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	private final List<Object> calls = new ArrayList<Object>();

	/**
	 * A sensor is added before a listener is built, so a sensor of that type exists for the
	 * listener to register on.
	 */
	private Sensor addSensor(int type) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensors).addSensor(sensor);
		return sensor;
	}

	private void send(Sensor sensor, float... values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
	}

	@Test
	public void shakeReportsTheSixDirectionsPastTheThresholds() {
		Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
		ShakeListener shake = new ShakeListener(context, calls::add);
		send(accelerometer, 0, 0, 0);
		// The change between readings is what counts. 0→40 on y gives UP and 40→0 gives DOWN. On x
		// the same gives LEFT then RIGHT, and on z HIGH then BACK.
		send(accelerometer, 0, 40, 0);
		send(accelerometer, 0, 0, 0);
		send(accelerometer, 40, 0, 0);
		send(accelerometer, 0, 0, 0);
		send(accelerometer, 0, 0, 40);
		send(accelerometer, 0, 0, 0);
		assertEquals(Arrays.<Object>asList(ShakeListener.DIRECTION_UP, ShakeListener.DIRECTION_DOWN,
				ShakeListener.DIRECTION_LEFT, ShakeListener.DIRECTION_RIGHT,
				ShakeListener.DIRECTION_HIGH, ShakeListener.DIRECTION_BACK), calls);

		// Under the net force threshold, then past it with no axis past shakeLevel.
		calls.clear();
		// After the last rest reading, the first change is 25 on y. The second is (20, 0, 20),
		// about 28.3 in total but only 20 on each axis.
		send(accelerometer, 0, 25, 0);
		send(accelerometer, 20, 25, 20);
		assertEquals(0, calls.size());

		shake.unregister();
		assertFalse(shadowOf(sensors).hasListener(shake));

		// With 50 as the second argument, a change of 40 is no longer enough. This listener stays
		// registered.
		new ShakeListener(context, 50, calls::add);
		send(accelerometer, 0, 0, 0);
		send(accelerometer, 0, 40, 0);
		assertEquals(0, calls.size());
	}

	@Test
	public void turnReportsUpAndDownOnlyAfterTheOppositeSide() {
		Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
		new TurnListener(context, new TurnListener.OnTurnListener() {
			public void onTurnUp() {
				calls.add("up");
			}

			public void onTurnDown() {
				calls.add("down");
			}
		});
		// Face up (z = +9.8) at the start reports nothing. Face down gives down, and the 0 reading
		// gives nothing. Face up again gives up only because down came first.
		send(accelerometer, 0, 0, 9.8f);
		assertEquals(0, calls.size());
		send(accelerometer, 0, 0, -9.8f);
		send(accelerometer, 0, 0, 0);
		send(accelerometer, 0, 0, 9.8f);
		assertEquals(Arrays.<Object>asList("down", "up"), calls);
	}

	@Test
	public void proximityCallsBackWhenSomethingNearGoesAway() {
		Sensor proximity = addSensor(Sensor.TYPE_PROXIMITY);
		// With a maximum range of 5, a reading of 5 is far and 0 is near.
		shadowOf(proximity).setMaximumRange(5);
		ProximityListener listener = new ProximityListener(context, () -> calls.add("away"));
		send(proximity, 5);
		send(proximity, 0);
		assertEquals(0, calls.size());
		// Only the change from near to far calls back. A second far reading adds nothing, and the
		// far reading before any near one gave nothing.
		send(proximity, 5);
		send(proximity, 5);
		assertEquals(1, calls.size());

		listener.unregister();
		assertFalse(shadowOf(sensors).hasListener(listener));

		SensorEventListener other = listener;
		// registerSensors puts the listener on the proximity sensor. unRegisterSensors, given an
		// activity as context, removes it from every sensor.
		SensorListener.registerSensors(context, other);
		assertTrue(shadowOf(sensors).hasListener(other, proximity));
		SensorListener.unRegisterSensors(Robolectric.setupActivity(Activity.class), other);
		assertFalse(shadowOf(sensors).hasListener(other));
	}

	private static MotionEvent at(float x, float y) {
		// Only the coordinates matter to onFling here, so both times are 0.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
	}

	@Test
	public void swipeReportsTheFourDirectionsOfLongFastFlings() {
		SwipeListener swipe = new SwipeListener(context);
		swipe.setOnSwipeListener(calls::add);
		// Each fling moves 250 px on one axis at 1000 px/s. A falling x is left and a rising x
		// right; a falling y is up and a rising y down.
		swipe.onFling(at(300, 100), at(50, 100), 1000, 0);
		swipe.onFling(at(50, 100), at(300, 100), 1000, 0);
		swipe.onFling(at(100, 300), at(100, 50), 0, 1000);
		swipe.onFling(at(100, 50), at(100, 300), 0, 1000);
		assertEquals(Arrays.<Object>asList(SwipeListener.SWIPE_LEFT, SwipeListener.SWIPE_RIGHT,
				SwipeListener.SWIPE_UP, SwipeListener.SWIPE_DOWN), calls);

		calls.clear();
		// A 50 px move at 1000 px/s and a 250 px move at 100 px/s are both ignored, so a swipe
		// needs both enough distance and enough speed.
		swipe.onFling(at(200, 100), at(150, 100), 1000, 0);
		swipe.onFling(at(300, 100), at(50, 100), 100, 0);
		assertEquals(0, calls.size());
	}
}
