/*
 * Tests comment lists opened from home entries. It covers newest-first rows, paging by twenty,
 * switching to one's own comments, posting and replying, liking from a list of liked comments, and
 * reloading after an evaluation. open() logs in and waits until the adapter holds rows + 1
 * entries, one more than the comments expected. Every count below keeps that extra entry. The stub
 * server's comment array is changed between steps to shape what each request returns, and
 * ServerConfig.loginString is blanked to make the server refuse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class CommentTest extends ServerTest {
	/** The home's entry, with Lin logged in, once its first rows show. */
	private static BaseActivity open(String entry, int rows) throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity comments = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome(entry)).setup().get();
		// The adapter is checked for null first, since the list may not have one yet.
		Shop.waitFor(() -> list(comments).getAdapter() != null && list(comments).getAdapter().getCount() == rows + 1);
		return comments;
	}

	private static ListView list(BaseActivity comments) {
		return (ListView) comments.findViewById(R.id.comment_list);
	}

	private static List<String> row(BaseActivity comments, int position) {
		// This reads laid-out children, so only rows currently on screen can be read.
		return Shop.texts(list(comments).getChildAt(position));
	}

	private static void send(BaseActivity comments, String text) {
		((EditText) comments.findViewById(R.id.comment_input)).setText(text);
		comments.findViewById(R.id.comment_send).performClick();
	}

	@Test
	public void theItemsCommentsShowNewestFirstWithTheirAuthors() throws Exception {
		BaseActivity comments = open("Tea talk", 2);
		// Newest first: the later-dated comment is row 0, and each row reads author, date, text.
		assertEquals(List.of("lin", "2026-11-20", "I buy it every spring."), row(comments, 0));
		assertEquals(List.of("wen", "2026-11-02", "Smooth and sweet, like spring."), row(comments, 1));
		// The second row's badge view is VISIBLE.
		assertEquals(View.VISIBLE, list(comments).getChildAt(1).findViewById(R.id.badge).getVisibility());
	}

	@Test
	public void theListsEndLoadsTheNextTwenty() throws Exception {
		JSONArray seeded = StubServer.data.getJSONArray("comments");
		for (int i = 0; i < 20; i++)
			seeded.put(new JSONObject(seeded.getJSONObject(1).toString()).put("Id", 4 + i).put("Content", "More " + i));
		// The first page holds 20 comments, so open() waits for 21 entries.
		BaseActivity comments = open("Tea talk", 20);
		ListTest.scrollToEnd(list(comments));
		// Reaching the end loads the other two comments: 22 + 1 = 23 entries.
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 23);
	}

	@Test
	public void aFailedAnswerToastsItsMessage() throws Exception {
		Shop.nextAction();
		ActionItem liked = new ActionItem();
		liked.type = 222;
		Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", liked)).setup();
		// Opening a screen with action type 222 gets a failed answer, and its message is shown as
		// a toast.
		Shop.waitFor(() -> "Log in first.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theSwitchShowsOnlyMineAndBackOrSaysThereAreNone() throws Exception {
		BaseActivity comments = open("Tea talk", 2);
		// A switch the server refuses says why and leaves the switch as it was.
		String login = ServerConfig.loginString;
		// A blank login string makes the server refuse the switch, and the refusal is toasted.
		ServerConfig.loginString = "";
		comments.findViewById(R.id.comment_self).performClick();
		Shop.waitFor(() -> "Log in first.".equals(ShadowToast.getTextOfLatestToast()));
		// The login is restored, and since the refused switch left the state unchanged, the next
		// tap shows only mine.
		ServerConfig.loginString = login;
		comments.findViewById(R.id.comment_self).performClick();
		// Only mine: one comment plus the extra entry.
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 2);
		assertEquals("I buy it every spring.", row(comments, 0).get(2));
		comments.findViewById(R.id.comment_self).performClick();
		// The next tap switches back to all: two comments plus the extra entry.
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 3);
		StubServer.data.getJSONArray("comments").remove(1);
		comments.findViewById(R.id.comment_self).performClick();
		// After the stored array loses its second entry, switching to mine finds none and toasts
		// comment_none_mine.
		Shop.waitFor(() -> comments.getString(R.string.comment_none_mine).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPostedCommentTopsTheListAndAReplyJoinsItsThread() throws Exception {
		BaseActivity comments = open("Tea talk", 2);
		send(comments, "Brewed it at 80 degrees.");
		// The post makes three comments plus the extra entry, with the new one at the top.
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 4);
		assertEquals("Brewed it at 80 degrees.", row(comments, 0).get(2));
		list(comments).getChildAt(2).findViewById(R.id.reply).performClick();
		EditText input = (EditText) comments.findViewById(R.id.comment_input);
		// Tapping reply on the third row fills the input with that row's author and a colon.
		assertEquals("@wen:", input.getText().toString());
		send(comments, "@wen: thank you!");
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 5);
		JSONArray stored = StubServer.data.getJSONArray("comments");
		JSONObject reply = stored.getJSONObject(stored.length() - 1);
		assertEquals(1, reply.getLong("ParentID"));
		// The stored reply carries both a ParentID and a ReplyTo, here 1 and 2.
		assertEquals(2, reply.getLong("ReplyTo"));
	}

	@Test
	public void aLikedCommentIsLikedAgainOrTakenBack() throws Exception {
		BaseActivity liked = open("Comments I like", 2);
		// A liked row reads author, date, text, like count and a take-back action.
		assertEquals(List.of("wen", "2026-12-01", "Roasty and deep.", "Likes 1", "Take back"), row(liked, 0));
		// Without a network the like is not asked for, and the waiting closes.
		ConnectivityManager network = (ConnectivityManager) liked.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved and then cleared, so the like is tried offline; it is
		// restored after the check.
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		list(liked).getChildAt(0).findViewById(R.id.sub_action_layout).performClick();
		assertEquals(liked.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// The waiting dialog opened for the tap is closed again once the network check fails.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(network).setActiveNetworkInfo(connected);
		list(liked).getChildAt(0).findViewById(R.id.sub_action_layout).performClick();
		Shop.waitFor(() -> row(liked, 0).contains("Likes 2"));
		// The like raises the count from 1 to 2 and toasts the new total.
		assertEquals("You like it 2 times over.", ShadowToast.getTextOfLatestToast());
		Shop.awaitThreads(() -> list(liked).getChildAt(0).findViewById(R.id.action).performClick());
		// The row went out of sight before the answer is shown; its comment still goes.
		list(liked).setSelection(2);
		// Scrolling to position 2 and shrinking the list to one pixel high takes the first row off
		// screen before the take-back answer arrives.
		list(liked).layout(0, 0, list(liked).getWidth(), 1);
		Shop.waitFor(() -> {
			// Each poll advances the main looper by 100 ms so that posted work runs. The count
			// falls to 2, one comment plus the extra entry.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return list(liked).getAdapter().getCount() == 2;
		});
	}

	@Test
	public void anEvaluationOfTheItemReloadsItsComments() throws Exception {
		BaseActivity comments = open("Tea talk", 2);
		comments.findViewById(R.id.comment_evaluate).performClick();
		// The evaluation is started for result.
		Intent started = shadowOf(comments).getNextStartedActivityForResult().intent;
		BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
		((EditText) evaluation.findViewById(R.id.eval_input)).setText("Worth every leaf.");
		evaluation.findViewById(R.id.eval_submit).performClick();
		Shop.waitFor(evaluation::isFinishing);
		// Only the evaluation's result code, with no data, is fed back. The list then reloads to 4
		// entries, with the new evaluation first.
		shadowOf(comments).receiveResult(started, shadowOf(evaluation).getResultCode(), null);
		Shop.waitFor(() -> list(comments).getAdapter().getCount() == 4);
		assertEquals("Worth every leaf.", row(comments, 0).get(2));
	}
}
