/*
 * Turns accelerometer readings into shake events for InvestListBaseActivity and keeps all its
 * counters and last readings in that activity's fields. Readings are taken at most once per 100
 * ms, and a fast change counts as one motion. Three motions, each within 500 ms of the one before,
 * call onShake, which fires at most once per second.
 */
package com.quanotix.invest.activity.group;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

	class ShakeSensorListener implements SensorEventListener {

		private static final int MIN_THRESHOLD = 500;

		ShakeSensorListener(final InvestListBaseActivity activityRef) {
			this.activity = activityRef;
		}

		final InvestListBaseActivity activity;

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		/** 根据加速度变化速率检测摇晃 */
		@Override
		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];

			long currentTime = System.currentTimeMillis();
			// 超过阈值时间未晃动，重新计数
			if (currentTime - activity.lastMotionTime > MIN_THRESHOLD) {
				activity.shakeCount = 0;
			}
			// A reading within 100 ms of the last processed one is dropped without updating the
			// stored values.
			if (currentTime - activity.lastSensorTime <= 100) {
				return;
			}
			// 距上一次重力感应的时间间隔
			long timeInterval = currentTime - activity.lastSensorTime;
			// 晃动速度阈值
			int threshold = 350;
			activity.lastSensorTime = currentTime;
			// This is the change in the sum of the three axes since the last reading, e.g. a sum
			// of 9.8 followed by 15.8 gives 6.
			float deviation = se.values[0] + se.values[1] + se.values[2] - activity.lastX - activity.lastY - activity.lastZ;// 用于计算这次变化动作速率
			// Example: a change of 6 over 150 ms gives 400, above the 350 threshold; a change of 3
			// over 150 ms gives 200 and is not counted.
			float speed = Math.abs(deviation) / timeInterval * 10000;// 计算变化动作速率,晃动的速度

			if (speed > threshold) {
				activity.shakeCount++;
				if (activity.shakeCount >= 3) {
					// If the third motion falls within 1 s of the last trigger, shakeCount stays
					// at 3 or above, so the next fast reading after that second triggers at once.
					if (currentTime - activity.lastShakeTriggerTime > 1000) {
						activity.lastShakeTriggerTime = currentTime;
						activity.shakeCount = 0;
						activity.onShake();

					}
				}
				// Only fast readings update lastMotionTime, so a run of slow readings lets the 500
				// ms reset clear the count.
				activity.lastMotionTime = currentTime;
			}

			activity.lastX = se.values[0];
			activity.lastY = se.values[1];
			activity.lastZ = se.values[2];
		}

	}
