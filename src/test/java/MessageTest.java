/*
 * Robolectric tests for the message screens: the conversation list, the chat a row opens, sending
 * a message, a message's product panel, and the finish screen's link to the seller. The helpers
 * log in, open the list from the home, and wait for its two seeded rows. A chat is opened from the
 * intent the list starts for its result, and extra messages are appended to the stub server's data
 * before a screen loads. The opened chat intent is kept in a static field, so a test can hand the
 * chat's result back to the list. Several tests blank ServerConfig.loginString for one request to
 * make it fail, then restore it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MySendMessage;
import cn.zhui.client3719776.view.WeShopMessageHistroyListView;
import unnamed.ActionItem;
import unnamed.ActionType;
import unnamed.ServerConfig;

@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ServerTest {
	/** Lin's conversations from the home: wen's, then the tea house's. */
	private static BaseActivity conversations() throws Exception {
		Shop.logIn("lin", "oolong");
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My messages")).setup().get();
		// The seeded data gives two conversations, so the wait ends once both rows are laid out.
		Shop.waitFor(() -> rows(list).getChildCount() == 2);
		Shop.nextAction();
		return list;
	}

	private static ListView rows(BaseActivity list) {
		return (ListView) list.findViewById(R.id.message_list);
	}

	/**
	 * Set by each chat() call, overwriting the last value, and read when a chat's result is handed
	 * back to the list.
	 */
	private static Intent opened;

	/** The chat that the conversation's row opens, once its rows show. */
	private static BaseActivity chat(BaseActivity list, int row, int messages) throws Exception {
		rows(list).getChildAt(row).performClick();
		// The row starts the chat for a result, and the order tests' helper waits for that intent.
		opened = MyOrderTest.startedForResult(list);
		BaseActivity chat = Robolectric.buildActivity(BaseActivity.class, opened).setup().get();
		// The messages value is a lower bound, because the chat may already hold more rows by the
		// time the wait polls.
		Shop.waitFor(() -> ((ListView) chat.findViewById(R.id.chat_list)).getCount() >= messages);
		return chat;
	}

	/**
	 * Appends count unread messages from the given sender to user 1, with contents Note 0, Note 1
	 * and so on. Each Id is the array's current length plus one, so with n messages already
	 * present the new ones get n+1 upward.
	 */
	private static void addMessages(int count, long from) throws Exception {
		JSONArray messages = StubServer.data.getJSONArray("messages");
		for (int i = 0; i < count; i++)
			messages.put(new JSONObject().put("Id", messages.length() + 1).put("From", from).put("To", 1).put("Content", "Note " + i)
					.put("ProductId", 0).put("Time", "2026-12-03 10:00:00").put("Read", false));
	}

	@Test
	public void theConversationsShowTheirLastMessageAndUnreadCount() throws Exception {
		BaseActivity list = conversations();
		// Each row reads name, unread count, time as month-day and hour:minute, and the last
		// message.
		assertEquals(List.of("wen", "1", "12-02 18:00", "Tea on Sunday?"), Shop.texts(rows(list).getChildAt(0)));
		assertEquals(List.of("Green Valley Tea House", "1", "12-01 09:10", "Picked this week."), Shop.texts(rows(list).getChildAt(1)));
	}

	@Test
	public void aConversationWithNoOneHasAnEmptyRow() throws Exception {
		// A user with Id 0 and one message from that user add a third row; this row comes first
		// and shows no text at all.
		StubServer.data.getJSONArray("users").put(new JSONObject().put("Id", 0).put("Name", "Notices"));
		addMessages(1, 0);
		Shop.logIn("lin", "oolong");
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My messages")).setup().get();
		Shop.waitFor(() -> rows(list).getChildCount() == 3);
		assertEquals(List.of(), Shop.texts(rows(list).getChildAt(0)));
		assertEquals("wen", Shop.texts(rows(list).getChildAt(1)).get(0));
	}

	@Test
	public void moreThan99UnreadShow99Plus() throws Exception {
		// User 2's 100 new unread messages are added to the first row's seeded one, making 101.
		// Any count over 99 is shown as 99+.
		addMessages(100, 2);
		BaseActivity list = conversations();
		assertEquals("99+", Shop.texts(rows(list).getChildAt(0)).get(1));
	}

	@Test
	public void aPageOfConversationsThatFailsSaysWhyAndComesAtTheNextEnd() throws Exception {
		// Twenty more users, each with one message, bring the conversations to 22, more than the
		// first page of 20.
		for (int i = 0; i < 20; i++) {
			StubServer.data.getJSONArray("users").put(new JSONObject().put("Id", 10 + i).put("Name", "Guest " + i));
			addMessages(1, 10 + i);
		}
		Shop.logIn("lin", "oolong");
		BaseActivity list = Robolectric.buildActivity(BaseActivity.class, Shop.fromHome("My messages")).setup().get();
		Shop.waitFor(() -> rows(list).getAdapter() != null && rows(list).getAdapter().getCount() == 20);
		String login = ServerConfig.loginString;
		// With the login string blanked, the next-page request fails and the list says Log in
		// first.
		ServerConfig.loginString = "";
		ListTest.scrollToEnd(rows(list));
		assertEquals("Log in first.", Shop.dialogMessage());
		ServerConfig.loginString = login;
		// After the login string is restored, scrolling to the end again loads the remaining 2
		// rows, for 22 in all.
		ListTest.scrollToEnd(rows(list));
		Shop.waitFor(() -> rows(list).getAdapter().getCount() == 22);
	}

	@Test
	public void theConversationsSayWhyTheyCannotShow() throws Exception {
		// A MESSAGE_LIST action opened without any login shows Log in first. as soon as the screen
		// is set up.
		ActionItem action = new ActionItem();
		action.type = ActionType.MESSAGE_LIST;
		Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("ActionItem", action)).setup();
		assertEquals("Log in first.", Shop.dialogMessage());
	}

	@Test
	public void aChatReadsOldestFirstWithTimesOnlyAfterAPause() throws Exception {
		// Conversation row 1 holds three messages. A time label appears once, before the first
		// message, and not between the later ones.
		BaseActivity chat = chat(conversations(), 1, 3);
		assertEquals(List.of("2026-11-30 20:00:00", "Welcome to the tea house!", "Is the Dragon Well fresh?", "Picked this week."),
				Shop.texts(chat.findViewById(R.id.chat_list)));
	}

	@Test
	public void olderMessagesLoadWhenTheChatIsScrolledToItsTop() throws Exception {
		// The ten new messages are the newest, so the sender's conversation moves to row 0. It
		// holds 13 messages, shows 11 at first, and loads the older 2 when the list is scrolled to
		// the top.
		addMessages(10, 3);
		BaseActivity chat = chat(conversations(), 0, 11);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		messages.setSelection(0);
		Shop.waitFor(() -> messages.getCount() == 13);
		assertEquals("Welcome to the tea house!", ((unnamed.ChatMessage) messages.getAdapter().getItem(0)).content);
	}

	@Test
	public void theTopRowLoadsOlderMessagesOnceAndAgainAfterAFailure() throws Exception {
		// With 20 added, the conversation holds 23 messages, and the pages take the shown count
		// from 11 to 21 and then to 23.
		addMessages(20, 3);
		BaseActivity chat = chat(conversations(), 0, 11);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		// The chat may load its second page by itself; the top row then asks for the third.
		WeShopMessageHistroyListView view = (WeShopMessageHistroyListView) ((android.view.ViewGroup) chat.findViewById(R.id.base_container)).getChildAt(0);
		Shop.waitFor(() -> !WeShopMessageHistroyListView.isLoading(view) && (messages.getCount() == 11 || messages.getCount() == 21));
		int shown = messages.getCount();
		String login = ServerConfig.loginString;
		ServerConfig.loginString = "";
		// The view for position 0 is built through the adapter and tapped; with the login blanked,
		// its request fails with Log in first.
		messages.getAdapter().getView(0, null, messages).performClick();
		assertEquals("Log in first.", Shop.dialogMessage());
		ServerConfig.loginString = login;
		View top = messages.getAdapter().getView(0, null, messages);
		top.performClick();
		// While the page loads, the top row is still a row, and a second tap asks for nothing more.
		assertNotNull(messages.getAdapter().getView(0, null, messages));
		// The second tap, made while the page is still loading, asks for nothing more. The count
		// therefore ends exactly one page further: 11 becomes 21, or 21 becomes 23.
		top.performClick();
		Shop.waitFor(() -> messages.getCount() == (shown == 11 ? 21 : 23));
	}

	@Test
	public void aSentMessageAppearsAtTheBottomAndTheInputClears() throws Exception {
		BaseActivity chat = chat(conversations(), 1, 3);
		MySendMessage input = (MySendMessage) chat.findViewById(R.id.chat_input);
		input.setMessage("Two tins, please.");
		// The send button is found by the text of the platform's ok string.
		Shop.tapText(chat, chat.getString(android.R.string.ok));
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		// The sent message becomes the fourth item, after the three seeded ones, and the input is
		// emptied.
		Shop.waitFor(() -> messages.getCount() == 4);
		assertEquals("Two tins, please.", ((unnamed.ChatMessage) messages.getAdapter().getItem(3)).content);
		assertEquals("", input.getMessage());
		// Sending again with the now empty input is refused with a dialog.
		Shop.tapText(chat, chat.getString(android.R.string.ok));
		assertEquals("Write a message first.", Shop.dialogMessage());
	}

	@Test
	public void aMessagesProductSlidesDownAndCloses() throws Exception {
		BaseActivity chat = chat(conversations(), 1, 3);
		ListView messages = (ListView) chat.findViewById(R.id.chat_list);
		// Row 1's message has a product image, and tapping it shows the product panel with its
		// name, price and a Close button.
		messages.getChildAt(1).findViewById(R.id.chat_image).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_product).getVisibility());
		assertEquals(List.of("Dragon Well green tea", "¥38.00", "Close"), Shop.texts(chat.findViewById(R.id.chat_product)));
		Shop.tapText(chat, "Close");
		assertEquals(View.GONE, chat.findViewById(R.id.chat_product).getVisibility());
	}

	@Test
	public void leavingTheChatReloadsTheConversationsRead() throws Exception {
		BaseActivity list = conversations();
		BaseActivity chat = chat(list, 1, 3);
		// Back finishes the chat. Its result code is handed to the list with the kept intent, and
		// the list then reloads with row 1's badge invisible.
		chat.onBackPressed();
		shadowOf(list).receiveResult(opened, shadowOf(chat).getResultCode(), null);
		Shop.waitFor(() -> rows(list).getChildCount() == 2 && rows(list).getChildAt(1).findViewById(R.id.msg_badge).getVisibility() == View.INVISIBLE);
	}

	@Test
	public void theFinishScreenContactsTheSeller() throws Exception {
		ActionItem action = new ActionItem();
		action.type = 200003;
		BaseActivity finish = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("toUID", "3").putExtra("ActionItem", action)).setup().get();
		Shop.tapText(finish, "Contact the seller");
		ActionItem chat = (ActionItem) shadowOf(finish).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(240, chat.type);
		// The toUID extra of 3 passes into the contact action's parameter as &toUID=3.
		assertEquals("&toUID=3", chat.actionParam);
	}
}
