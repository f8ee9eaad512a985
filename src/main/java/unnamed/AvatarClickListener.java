/*
 * Builds a person-page action for the chat's contact and hands it to the router, but only when the
 * tapped avatar is not the user's own.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

/**
 * The avatar of a message from the other user: opens their page.
 */
public final class AvatarClickListener implements View.OnClickListener {
	private final HistoryMessageAdapter adapter;
	private final ChatMessage message;

	public AvatarClickListener(HistoryMessageAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View v) {
		if (message.fromSelf)
			return;
		ActionItem page = new ActionItem();
		page.type = ActionType.PERSON_PAGE;
		// The id comes from the list's contact, not from the message.
		page.actionParam = "&hpUid=" + WeShopMessageHistroyListView.getContact(adapter.listView).userId;
		ActionRouter.runAction(adapter.activity, page, null);
	}
}
