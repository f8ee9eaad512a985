import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.zhui.client3719776.R;

/** What the tests share: the stub server, waiting for the app, and reading the screen. */
final class Shop {
	static int port() {
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
	}

	static void startServer() throws Exception {
		StubServer.start(port());
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The texts of the visible TextViews below the view, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
