/*
 * Waits for the phone to be shaken, then asks the server what the shake found, using the action's
 * actionParam. ShakeDetector unregisters itself at the first strong reading, so one shake makes
 * one request. The request runs on a worker thread, and its answer is stored and shown on the UI
 * thread. Listening starts again only after a successful answer. On failure, an error dialog is
 * posted instead. Leaving the window unregisters the detector.
 */
package cn.zhui.client3719776.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeViewHelper;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeViewHolder;

/**
 * Shake the phone (type 20): the server answers what the shake found, with the action that opens
 * it; then the phone may be shaken again. A server that cannot be reached offers Exit.
 */
public class CShakeView extends LinearLayout {
	/** Hears the accelerometer until a jolt well past gravity, then stops until started again. */
	public class ShakeDetector implements SensorEventListener {
		public void start() {
			// Readings arrive at the UI rate until the detector unregisters itself.
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// This is the magnitude of the acceleration, gravity included, which is about 9.8 at
			// rest, so the threshold is about 19.6. For example, (0, 0, 9.8) gives 9.8, which is
			// no shake, while (15, 10, 9.8) gives about 20.5 and triggers.
			if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH) {
				// Unregistering first keeps later readings in the same jolt from starting more
				// requests while this one is running.
				sensors.unregisterListener(this);
				shake();
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}

	private final BaseActivity activity;
	private final ActionItem action;
	/**
	 * Created on the thread that builds the view, so the posted Runnables run on the UI thread.
	 */
	private final Handler handler = new Handler();
	private final SensorManager sensors;
	private final ShakeDetector shakeDetector = new ShakeDetector();
	private final ShakeViewHolder holder;
	/**
	 * The last answer; it is written on the UI thread before the holder shows it, and read through
	 * getShakeResult.
	 */
	private ActionGroup shakeResult;

	public CShakeView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.shake, this);
		holder = new ShakeViewHolder(this);
		sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		new CShakeViewHelper(this).startShake();
	}

	private void shake() {
		new Thread(new Runnable() {
			public void run() {
				try {
					final ActionGroup answer = ApiClient.shake(activity, action.actionParam);
					handler.post(new Runnable() {
						public void run() {
							shakeResult = answer;
							holder.show(answer);
							new CShakeViewHelper(CShakeView.this).startShake();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// No listening restarts on this path; only the posted error Runnable runs.
					handler.post(new ShakeErrorDialogRunnable(CShakeView.this));
				}
			}
		}).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		sensors.unregisterListener(shakeDetector);
		super.onDetachedFromWindow();
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}

	public static ActionGroup getShakeResult(CShakeView view) {
		return view.shakeResult;
	}
}
