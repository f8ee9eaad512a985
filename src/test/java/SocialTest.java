/*
 * Checks the friend feed, a post's page, a commenter's page and a person's page, each built as a
 * BaseActivity from an intent or a hand-made ActionItem. Most tests log in first, then wait for
 * the list or web view that the screen fills from the server's answer; the feed also needs its
 * two-second delay run through later(). Stopping the server mid-test drives the error paths: a
 * toast on the feed, and dialogs offering retry or close on an unreachable post or person.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionItem;

@RunWith(RobolectricTestRunner.class)
public class SocialTest extends ServerTest {
	/** Lin's friend feed from the home: wen's post, then the tea house's. */
	private static BaseActivity feed() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity feed = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Friends")).setup().get();
		// More than one child means both seeded posts have rows before any test reads them.
		Shop.waitFor(() -> posts(feed).getChildCount() > 1);
		Shop.nextAction();
		return feed;
	}

	private static ListView posts(BaseActivity feed) {
		return (ListView) feed.findViewById(R.id.friend_list);
	}

	/** Lets the feed's two seconds of delay pass. */
	private static void later() {
		// 2100 ms clears the two-second delay with a margin, running whatever the main looper
		// queued in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	private static String html(BaseActivity screen, WebView web) throws Exception {
		// The page is written with loadDataWithBaseURL, so its HTML is read from the shadow's last
		// such call once one exists.
		Shop.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static BaseActivity open(ActionItem action) {
		return Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup().get();
	}

	private static ActionItem person(String uid) {
		ActionItem person = new ActionItem();
		person.type = 200009;
		// The uid travels as an hpUid parameter in the action's parameter string.
		person.actionParam = "&hpUid=" + uid;
		return person;
	}

	/** Twenty more posts, so that the feed has a second page; the posts. */
	private static JSONArray twentyMorePosts() throws Exception {
		JSONArray seeded = StubServer.data.getJSONArray("posts");
		for (int i = 0; i < 20; i++)
			seeded.put(new JSONObject(seeded.getJSONObject(0).toString()).put("Id", 3 + i).put("Content", "Post " + i));
		// Returns the live seeded array, so a test can edit a post on the server after the feed
		// has loaded it.
		return seeded;
	}

	@Test
	public void theFeedShowsFriendsPostsWithPicturesLikesAndReplies() throws Exception {
		BaseActivity feed = feed();
		// Each row's texts in order: author, content, time and likes; the second post adds its
		// reply count.
		assertEquals(List.of("wen", "My tea corner.", "2026-12-02 10:00", "Likes 2"), Shop.texts(posts(feed).getChildAt(0)));
		assertEquals(List.of("Green Valley Tea House", "New harvest of Dragon Well is in.", "2026-12-01 08:00", "Likes 1", "Replies 1"),
				Shop.texts(posts(feed).getChildAt(1)));
	}

	@Test
	public void theFeedLoadsMoreAtItsEndAndRefreshes() throws Exception {
		JSONArray seeded = twentyMorePosts();
		BaseActivity feed = feed();
		// With 22 posts, the first page shows 20 of them plus the footer, 21 entries.
		assertEquals(21, posts(feed).getAdapter().getCount());
		// The list's last row is its footer, whose tap loads the next page.
		posts(feed).getAdapter().getView(20, null, posts(feed)).performClick();
		// Each poll runs the delay, then checks for all 22 posts plus the footer.
		Shop.waitFor(() -> {
			later();
			return posts(feed).getAdapter().getCount() == 23;
		});
		// The array's last post is edited only on the server, so seeing Edited in the first row
		// after the refresh proves the list was fetched again.
		seeded.getJSONObject(21).put("Content", "Edited");
		feed.findViewById(R.id.base_menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Shop.tapText(feed, "Refresh");
		Shop.waitFor(() -> {
			later();
			// A refresh drops back to the first page: 20 posts plus the footer.
			return posts(feed).getAdapter().getCount() == 21;
		});
		assertEquals("Edited", ((unnamed.FriendDynamicItem) posts(feed).getAdapter().getItem(0)).content);
	}

	@Test
	public void aFeedThatCannotLoadSaysSoAndLoadsTheSamePageAfterwards() throws Exception {
		twentyMorePosts();
		BaseActivity feed = feed();
		StubServer.stop();
		posts(feed).getAdapter().getView(20, null, posts(feed)).performClick();
		// The failed page load shows the load_error string as a toast.
		Shop.waitFor(() -> feed.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		Shop.restartServer();
		// After the restart the same footer tap reaches 23 entries, so the failed load did not
		// skip its page.
		posts(feed).getAdapter().getView(20, null, posts(feed)).performClick();
		Shop.waitFor(() -> {
			later();
			return posts(feed).getAdapter().getCount() == 23;
		});
		StubServer.stop();
		ShadowToast.reset();
		feed.findViewById(R.id.base_menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		Shop.tapText(feed, "Refresh");
		Shop.waitFor(() -> feed.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		// A failed refresh must also hide the refreshing indicator.
		assertEquals(View.GONE, feed.findViewById(R.id.friend_refreshing).getVisibility());
	}

	@Test
	public void aPostShowsItsPageAndItsRepliesAndLikesByTabs() throws Exception {
		BaseActivity feed = feed();
		posts(feed).getChildAt(0).performClick();
		BaseActivity post = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(feed)).setup().get();
		assertEquals("<p>My tea corner.</p>", html(post, (WebView) post.findViewById(R.id.weibo_content)));
		ListView list = (ListView) post.findViewById(R.id.weibo_list);
		// Six entries at first; More… fetches further replies, after which the entry at index 5 is
		// a ListItem titled with the new reply.
		Shop.waitFor(() -> list.getAdapter().getCount() == 6);
		Shop.tapText(post, "More…");
		Shop.waitFor(() -> list.getAdapter().getItem(5) instanceof unnamed.ListItem && ((unnamed.ListItem) list.getAdapter().getItem(5)).title.equals("lin: Great"));
		Shop.tapText(post, "Likes");
		// The Likes tab swaps the same list's contents for the two likers.
		Shop.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("lin", ((unnamed.ListItem) list.getAdapter().getItem(0)).title);
		assertEquals("Green Valley Tea House", ((unnamed.ListItem) list.getAdapter().getItem(1)).title);
	}

	@Test
	public void aPostThatCannotBeReachedOffersRetryOrClose() throws Exception {
		Shop.logIn("lin", "oolong");
		StubServer.stop();
		ActionItem action = new ActionItem();
		action.type = 291;
		action.zid = 7;
		action.sourceId = "2";
		BaseActivity post = open(action);
		AlertDialog dialog = Shop.alertAfter(null);
		// With the server down, the post page shows a dialog whose negative button closes the
		// page.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Shop.idle();
		assertTrue(post.isFinishing());
	}

	@Test
	public void theCommentersPageOpensFromTheirAvatar() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity comments = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("Tea talk")).setup().get();
		ListView rows = (ListView) comments.findViewById(R.id.comment_list);
		Shop.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		Shop.nextAction();
		rows.getChildAt(1).findViewById(R.id.icon).performClick();
		BaseActivity person = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(comments)).setup().get();
		// The person's page keeps its web view as the first child of the container's first child.
		WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) person.findViewById(R.id.base_container)).getChildAt(0)).getChildAt(0);
		assertEquals("<h2>wen</h2><p>1 posts</p>", html(person, web));
	}

	@Test
	public void anUnknownPersonOffersActionsAndAnUnreachableOneRetryOrExit() throws Exception {
		Shop.logIn("lin", "oolong");
		open(person("99"));
		AlertDialog refused = Shop.alertAfter(null);
		// An unknown uid gets a dialog whose list offers Friends and Retry.
		assertEquals(List.of("Friends", "Retry"), List.of(refused.getListView().getAdapter().getItem(0).toString(),
				refused.getListView().getAdapter().getItem(1).toString()));
		StubServer.stop();
		BaseActivity unreachable = open(person("2"));
		// For the unreachable person, the dialog's negative button finishes that screen.
		Shop.alertAfter(refused).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Shop.idle();
		assertTrue(unreachable.isFinishing());
	}
}
