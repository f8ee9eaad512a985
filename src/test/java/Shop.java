import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.BaseMenuBar;
import unnamed.ActionItem;

/** What the tests share: the stub server, waiting for the app, and reading the screen. */
final class Shop {
	static int port() {
		String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
	}

	static void startServer() throws Exception {
		StubServer.start(port());
	}

	/** The threads of plain thread pools, which are named so; a pool that is left keeps its threads. */
	static long poolThreads() {
		// The default thread factory of Executors names its threads "pool-N-thread-M".
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("pool-")).count();
	}

	/** Starts the stopped server again with the state it had. */
	static void restartServer() throws Exception {
		org.json.JSONObject kept = StubServer.data;
		startServer();
		// Starting the server replaces its data, so the kept data is set back afterwards.
		StubServer.data = kept;
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) throws Exception {
		// There are 1000 rounds of at least 10 ms each, roughly ten seconds, before the wait gives
		// up.
		for (int i = 0; i < 1000; i++) {
			// Runs the results that background threads have posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			// Real sleep gives background threads time to finish their work.
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** Taps the visible view that shows the text, or the list row that holds it. */
	static void tapText(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null)
			throw new AssertionError("no " + text + " in " + texts(activity));
		// Walks up the view tree to the row, which is the view whose parent is the list.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
			if (v.getParent() instanceof AdapterView) {
				AdapterView list = (AdapterView) v.getParent();
				int position = list.getPositionForView(v);
				// A row with its own click listener takes the tap; otherwise the list's item click
				// runs.
				if (!v.performClick())
					list.performItemClick(v, position, position);
				return;
			}
		view.performClick();
	}

	static View find(View view, String text) {
		// Hidden views and everything below them are skipped.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		// contentEquals compares the characters, so styled text still matches.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Logs the user in on the stub server, as the login screen does. */
	static void logIn(String name, String password) throws Exception {
		unnamed.ServerConfig.loginString = StubServer.login(name, password);
	}

	/** Starts the app and taps the home's entry, scrolled into view; the intent it starts. */
	static Intent fromHome(String entry) throws Exception {
		// The home's first tap must come a second after any earlier action.
		nextAction();
		main home = Robolectric.buildActivity(main.class).setup().get();
		ListView list = (ListView) ((ViewGroup) home.findViewById(R.id.base_container)).getChildAt(0);
		waitFor(() -> list.getAdapter() != null);
		// Selecting the row scrolls it into view so that it gets laid out; if names repeat, the
		// last match wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((ActionItem) list.getAdapter().getItem(i)).title.equals(entry))
				list.setSelection(i);
		waitFor(() -> texts(home).contains(entry));
		tapText(home, entry);
		return waitForStarted(home);
	}

	/** The next activity that the app starts, once a load task has run. */
	static Intent waitForStarted(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the value is kept in a
		// one-element array the lambda can set.
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	static BaseMenuBar menuBar(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.base_root);
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof BaseMenuBar)
				return (BaseMenuBar) root.getChildAt(i);
		return null;
	}

	/** The newest alert other than the given one, once one shows; loading dialogs do not count. */
	static AlertDialog alertAfter(AlertDialog before) throws Exception {
		// ProgressDialog is itself an AlertDialog, so it is excluded explicitly.
		waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog && ShadowAlertDialog.getLatestDialog() != before
				&& !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** The message of the newest alert, once one shows; loading dialogs do not count. */
	static String dialogMessage() throws Exception {
		AlertDialog dialog = alertAfter(null);
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	/** Lets a second pass, after which the app takes the next action. */
	static void nextAction() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Does the action, then waits, without running the main looper, till the threads it started end. */
	static void awaitThreads(Runnable action) throws Exception {
		// These are the threads that were alive before the action ran.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("Thread-"))
				thread.join(10000);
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
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
