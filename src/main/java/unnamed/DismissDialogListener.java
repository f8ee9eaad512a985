/*
 * Closes the dialog whose button was pressed, whichever button it was. The two constructors take a
 * comment list view or a detail page view but keep neither.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopCommentListView;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public DismissDialogListener(WeShopCommentListView view) {
    }

    public DismissDialogListener(WeShopDetailPageView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
