/*
 * Runs a countdown on the send-code button. onPreExecute disables the button, and runCountdown
 * publishes each value from the start count down to 0, sleeping one second after each.
 * onProgressUpdate writes the value in place of "#" in login_code_countdown, and onPostExecute
 * re-enables the button and restores its label. A start of 60 gives 61 updates and lasts about 61
 * seconds.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopLoginView;

public final class VerifyCodeCountdownTask extends AsyncTask {
	private WeShopLoginView loginView;

	VerifyCodeCountdownTask(WeShopLoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runCountdown((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		WeShopLoginView.getSendCodeButton(loginView).setEnabled(true);
		WeShopLoginView.getSendCodeButton(loginView).setText(R.string.login_get_code);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer[] counts = (Integer[]) values;

		String text = WeShopLoginView.getActivity(loginView).getString(R.string.login_code_countdown).replace("#", counts[0] + "");
		WeShopLoginView.getSendCodeButton(loginView).setText(text);
	}

	@Override
	protected void onPreExecute() {
		WeShopLoginView.getSendCodeButton(loginView).setEnabled(false);
	}

	private Void runCountdown(Integer[] countDowns) {
		int countDownNum = countDowns[0].intValue();

		while (countDownNum >= 0) {
			publishProgress(new Integer[] { countDownNum });
			try {
				// An interrupted sleep is logged and the loop goes on, so that step can end early
				// but no value is skipped.
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			countDownNum--;
		}

		return null;
	}
}
