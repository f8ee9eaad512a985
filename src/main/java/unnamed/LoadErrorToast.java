package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3719776.R;

/**
 * Says, on the thread it is posted to, that a request could not reach the server.
 */
final class LoadErrorToast implements Runnable {
	private final Context context;

	LoadErrorToast(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// Must run on a thread with a Looper, such as the main one.
		Toast.makeText(context, R.string.load_error, Toast.LENGTH_SHORT).show();
	}
}
