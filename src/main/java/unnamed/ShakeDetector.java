package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Feeds accelerometer and proximity events to a Listener. An accelerometer reading whose change
 * from the previous one is larger than speedThreshold (m/s²) is a shake; a proximity reading below
 * the sensor's maximum range means something is near, one at the maximum range that it went away.
 */
public final class ShakeDetector implements SensorEventListener {
    public interface Listener {
        void onShake();

        void onProximityChanged();

        void onProximityReset();
    }

    public int speedThreshold;
    public Listener listener;
    public float[] lastAcceleration;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Each sensor is compared with its own maximum range, since ranges differ between
            // devices.
            if (event.values[0] < event.sensor.getMaximumRange()) {
                listener.onProximityChanged();
            } else {
                listener.onProximityReset();
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Cloned because the platform may reuse the event's values array for later events.
            float[] acceleration = event.values.clone();
            // The first reading only sets the reference for the next one.
            if (lastAcceleration != null) {
                float dx = acceleration[0] - lastAcceleration[0];
                float dy = acceleration[1] - lastAcceleration[1];
                float dz = acceleration[2] - lastAcceleration[2];
                // Example: from (0, 9.8, 0) to (40, 9.8, 0) the change is 40, a shake for any
                // threshold below 40; to (5, 9.8, 0) it is only 5.
                if (Math.sqrt(dx * dx + dy * dy + dz * dz) > speedThreshold) {
                    listener.onShake();
                }
            }
            // The reference moves on every reading, shake or not, so each check compares
            // neighbouring readings.
            lastAcceleration = acceleration;
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
