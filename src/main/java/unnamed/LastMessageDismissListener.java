/*
 * Handles a dialog button by dismissing the dialog; the list view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopMessageLastListView;

public final class LastMessageDismissListener implements DialogInterface.OnClickListener {
    public LastMessageDismissListener(WeShopMessageLastListView view) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
