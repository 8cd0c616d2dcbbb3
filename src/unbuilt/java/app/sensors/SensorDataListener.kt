/*
 * Receives sensor events in one of two modes fixed by the constructor. Mode 0 records
 * accelerometer, gyroscope and uncalibrated gyroscope readings into three size-capped sorted maps
 * of a SensorDataStore, keyed by arrival time, while holding the store's lock. Mode 1 treats each
 * event as an accelerometer sample, converts it to g and calls onShakeDetected on a
 * CheckoutCallback when the magnitude is large. In mode 1, events are skipped while ExceptionGuard
 * tracks the listener, and errors are reported to it.
 */
package app.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.SystemClock
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorAccInput
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroInput
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroUncalInput
import app.crash.ExceptionGuard
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import app.callforward.CheckoutCallback

class SensorDataListener : SensorEventListener {
    val mValue: Int
    /**
     * Holds the SensorDataStore in mode 0 or the shake callback in mode 1. A null callback makes
     * mode 1 ignore events.
     */
    var mCheckIntervalSeconds: Any?

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        when (mValue) {
            0 -> {
                val s = mCheckIntervalSeconds as SensorDataStore
                synchronized(s.lock) {
                    // Entries are keyed by the time the event is handled, not by
                    // sensorEvent.timestamp, and an equal key replaces the earlier entry.
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    // Types 1, 4 and 16 are the Android accelerometer, gyroscope and uncalibrated
                    // gyroscope types. Events of any other type are ignored.
                    if (1 == sensorEvent.sensor.type) {
                        if (sensorEvent.values.size >= 3) {
                            // Eviction runs before insertion only when a map already holds more
                            // than 1000 entries, so each map levels off at 1001: at 1001 the
                            // oldest key goes and the put brings it back to 1001.
                            if (s.accData.size > 1000) {
                                s.accData.remove(s.accData.firstKey())
                            }
                            // Boot time is the same arrival time in milliseconds, for example
                            // 5000000000 ns becomes 5000 ms.
                            s.accData.put(
                                elapsedRealtimeNanos, SensorAccInput.Builder.aSensorAccInput()
                                    .withAx(sensorEvent.values[0])
                                    .withAy(sensorEvent.values[1])
                                    .withAz(sensorEvent.values[2])
                                    .withBootTime(TimeUnit.NANOSECONDS
                                        .toMillis(elapsedRealtimeNanos))
                                    .build()
                            )
                        }
                    } else if (4 == sensorEvent.sensor.type) {
                        // Readings with fewer than three values are dropped.
                        if (sensorEvent.values.size >= 3) {
                            if (s.gyroData.size > 1000) {
                                s.gyroData.remove(s.gyroData.firstKey())
                            }
                            s.gyroData.put(
                                elapsedRealtimeNanos,
                                SensorGyroInput.Builder.aSensorGyroInput()
                                    .withGx(sensorEvent.values[0])
                                    .withGy(sensorEvent.values[1])
                                    .withGz(sensorEvent.values[2])
                                    .withBootTime(TimeUnit.NANOSECONDS
                                        .toMillis(elapsedRealtimeNanos))
                                    .build()
                            )
                        }
                    } else if (16 == sensorEvent.sensor.type) {
                        // Needs six values: three rotation rates followed by three bias values.
                        if (sensorEvent.values.size >= 6) {
                            if (s.gyroUncalData.size > 1000) {
                                s.gyroUncalData.remove(s.gyroUncalData.firstKey())
                            }
                            s.gyroUncalData.put(
                                elapsedRealtimeNanos,
                                SensorGyroUncalInput.Builder.aSensorGyroUncalInput()
                                    .withUgx(sensorEvent.values[0])
                                    .withUgy(sensorEvent.values[1])
                                    .withUgz(sensorEvent.values[2])
                                    .withBiasx(sensorEvent.values[3])
                                    .withBiasy(sensorEvent.values[4])
                                    .withBiasz(sensorEvent.values[5])
                                    .withBt(TimeUnit.NANOSECONDS
                                        .toMillis(elapsedRealtimeNanos))
                                    .build()
                            )
                        }
                    }
                }
            }

            else -> {
                // Once ExceptionGuard tracks this listener, events return without any work.
                if (ExceptionGuard.isTracked(this)) {
                    return
                }
                try {
                    val callback = mCheckIntervalSeconds as CheckoutCallback?
                    if (callback != null) {
                        // Only the first three values are read, with no size or type check. An
                        // out-of-range read throws and is caught below.
                        val ax = sensorEvent.values[0]
                        val ay = sensorEvent.values[1]
                        val az = sensorEvent.values[2]
                        // Dividing by standard gravity 9.80665 turns m/s² into g. For example,
                        // (20, 10, 10) gives about (2.04, 1.02, 1.02) and a magnitude of about
                        // 2.50, which fires the callback, while a device at rest reads about 1 g.
                        val gx = (ax / 9.80665f).toDouble()
                        val gy = (ay / 9.80665f).toDouble()
                        val gz = (az / 9.80665f).toDouble()
                        val g = sqrt(gx * gx + gy * gy + gz * gz)
                        // Acceleration above 2.3 g counts as a shake.
                        if (g > 2.3) {
                            callback.onShakeDetected()
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable, including one from the callback, goes to ExceptionGuard and
                    // does not escape to the sensor framework.
                    ExceptionGuard.reportCrash(this, e)
                }
            }
        }
    }

    private fun handleSensor(sensor: Sensor, accuracy: Int) {}

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Only mode 1 checks the guard, and mode 0 ignores accuracy changes.
        if (mValue != 0 && !ExceptionGuard.isTracked(this)) {
            try {
                // Accuracy changes need no handling.
            } catch (e: Throwable) {
                ExceptionGuard.reportCrash(this, e)
            }
        }
    }

    /**
     * Shake mode with no callback, so events do nothing until mCheckIntervalSeconds is set.
     */
    constructor() {
        mValue = 1
        mCheckIntervalSeconds = null
    }

    /**
     * Recording mode that writes into the given store.
     */
    constructor(dataStore: SensorDataStore) {
        mValue = 0
        mCheckIntervalSeconds = dataStore
    }
}
