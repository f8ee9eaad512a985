package unnamed;

import android.view.View;

/**
 * A conversation's row: opens the chat with that user, whose return reloads the list.
 */
public final class ConversationClickListener implements View.OnClickListener {
	private final LastMessageAdapter adapter;
	private final Conversation conversation;

	public ConversationClickListener(LastMessageAdapter adapter, Conversation conversation) {
		this.adapter = adapter;
		this.conversation = conversation;
	}

	public final void onClick(View v) {
		ActionItem chat = new ActionItem();
		chat.type = ActionType.CHAT;
		chat.title = conversation.name;
		// The leading & lets the parameter be appended to a query as it is, e.g. "&toUID=42".
		chat.actionParam = "&toUID=" + conversation.id;
		// The activity's resultListener is what reloads the list when the chat returns.
		ActionRouter.runAction(adapter.activity, chat, adapter.activity.resultListener, null, null);
	}
}
