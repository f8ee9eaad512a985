package unnamed;

import cn.zhui.client3719776.view.WeShopUserInfoView;

/**
 * Opens the message list. It records MESSAGE_LIST as the view's action type and sends a fresh
 * action item to ActionRouter.runAction, with null as the third argument.
 */
public final class SendRequestClickListener implements android.view.View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public SendRequestClickListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.type = ActionType.MESSAGE_LIST;
        WeShopUserInfoView.setActionType(userInfoView, ActionType.MESSAGE_LIST);
        ActionRouter.runAction(WeShopUserInfoView.getActivity(userInfoView), actionitem, null);
    }
}
