/*
 * Opens the order list with filter 5. It sets ORDER_LIST on both the action item and the view,
 * then executes a MyOrdersLoadTask from the view's activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements android.view.View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FilterType5ClickListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.type = ActionType.ORDER_LIST;
        WeShopUserInfoView.setActionType(userInfoView, ActionType.ORDER_LIST);
        // The filter is carried only in this raw key=value string, so changing it changes which
        // orders are asked for.
        actionitem.actionParam = "FilterType=5";
        new MyOrdersLoadTask(WeShopUserInfoView.getActivity(userInfoView), actionitem, 1, null, null, null).execute();
    }
}
