/*
 * Checks the share screen: how it opens from the home's menu and from a content page, which
 * targets it lists, and what tapping a target does. Target rows are tapped by position, 0 for the
 * first and 2 for the message, and the message target asks the server for a form that opens as a
 * new activity. ServerTest starts the server around each test, and one test stops it to force a
 * connection error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.ShareActivity;
import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.ContentShowView;
import unnamed.ActionGroup;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServerTest {
	/** The share screen that the home's menu opens. */
	private ShareActivity fromTheMenu() throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
		home.findViewById(R.id.base_menu).performClick();
		// Half a second of main-looper time runs so the opened menu shows its entries before Share
		// is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Shop.tapText(home, "Share");
		Intent intent = shadowOf(home).getNextStartedActivity();
		// The share intent carries a Title extra, which the form's title later quotes.
		assertEquals("Green Valley", intent.getStringExtra("Title"));
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	private static void tap(ShareActivity share, int row) {
		ListView list = (ListView) share.findViewById(R.id.share_list);
		// performItemClick runs the list's item listener with the row's view, its position and an
		// id equal to the position, without any touch.
		list.performItemClick(list.getChildAt(row), row, row);
	}

	@Test
	public void theMenuOpensTheShareTargets() throws Exception {
		ShareActivity share = fromTheMenu();
		assertTrue(Shop.texts(share).containsAll(List.of("WeChat friends", "WeChat moments", "A message")));
	}

	@Test
	public void sharingSendsTheFormThatTheServerAnswers() throws Exception {
		ShareActivity share = fromTheMenu();
		// WeChat is not installed here.
		tap(share, 0);
		// Without that app, the first target shows the strwxerr message instead of sharing.
		assertEquals(share.getString(R.string.strwxerr), Shop.dialogMessage());
		tap(share, 2);
		Intent form = Shop.waitForStarted(share);
		assertEquals("Share \u201cGreen Valley\u201d with a message", ((ActionGroup) form.getSerializableExtra("ApiFormShowList")).title);
		// The message target sends share type 3, both as an extra and on the form's ActionItem.
		assertEquals(3, form.getIntExtra("ShareType", 0));
		assertEquals(3, ((ActionItem) form.getSerializableExtra("ActionItem")).type);
		assertTrue(share.isFinishing());
	}

	@Test
	public void aRefusalAndAnErrorShowTheirMessages() throws Exception {
		// Built from an empty intent, the screen has nothing to share, and the refusal must leave
		// no loading dialog showing.
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent()).setup().get();
		tap(share, 2);
		assertEquals("There is nothing to share here.", Shop.dialogMessage());
		assertTrue(!ShareActivity.getLoadingDialog(share).isShowing());
		StubServer.stop();
		tap(share, 2);
		// With the server stopped, the failed request must hide the loading dialog and clear the
		// sharing flag before its error message is read.
		Shop.waitFor(() -> !ShareActivity.getLoadingDialog(share).isShowing() && !ShareActivity.isSharing(share));
		assertTrue(Shop.dialogMessage().contains("Connection refused"));
	}

	@Test
	public void aContentPageSharesItsActionAndTitle() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Harvest notes")).setup().get();
		ContentShowView content = (ContentShowView) ((ViewGroup) screen.findViewById(R.id.base_container)).getChildAt(0);
		// The page's share info fills in only after it loads, so the test waits for its text
		// before tapping share.
		Shop.waitFor(() -> content.shareInfo.text.equals("Spring harvest"));
		screen.findViewById(R.id.content_share).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Spring harvest", intent.getStringExtra("Title"));
		// The share intent takes its title from the page's share info and its action's sourceId
		// from the page.
		assertEquals("1", ((ActionItem) intent.getSerializableExtra("ActionItem")).sourceId);
	}
}
