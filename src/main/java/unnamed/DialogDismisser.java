/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the shop-home view
 * given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class DialogDismisser
    implements android.content.DialogInterface.OnClickListener
{
    public DialogDismisser(WeShopShopHomeView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
