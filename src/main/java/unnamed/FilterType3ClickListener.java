/*
 * Opens the order list with filter 3. Each click marks ORDER_LIST as the view's current action,
 * builds a matching action item and runs a MyOrdersLoadTask from the view's activity.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements android.view.View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FilterType3ClickListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.type = ActionType.ORDER_LIST;
        // The action type is stored on the view as well as on the item, and this happens before
        // the task starts.
        WeShopUserInfoView.setActionType(userInfoView, ActionType.ORDER_LIST);
        actionitem.actionParam = "FilterType=3";
        new MyOrdersLoadTask(WeShopUserInfoView.getActivity(userInfoView), actionitem, 1, null, null, null).execute();
    }
}
