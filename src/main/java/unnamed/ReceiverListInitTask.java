/*
 * Sets up the receiver address screen: it wires the add button to AddReceiverClickListener and
 * gives the list a new ReceiverListAdapter built from the view and its activity. The click
 * listener later reads this task's view field.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopReceiverAddressMgtView;

public final class ReceiverListInitTask implements Runnable {

    final WeShopReceiverAddressMgtView view;

    public ReceiverListInitTask(WeShopReceiverAddressMgtView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopReceiverAddressMgtView.getAddButton(view).setOnClickListener(new AddReceiverClickListener(this));
        ReceiverListAdapter adapter = new ReceiverListAdapter(view, WeShopReceiverAddressMgtView.getActivity(view));
        WeShopReceiverAddressMgtView.getListView(view).setAdapter(adapter);
    }
}
