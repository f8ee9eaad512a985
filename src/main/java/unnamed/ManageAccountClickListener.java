/*
 * Dialog button handler that opens ManageAccountActivity with the isExtends extra set to true,
 * started from the adapter's activity; the button pressed and the dialog itself are not inspected.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3719776.ManageAccountActivity;

final class ManageAccountClickListener implements DialogInterface.OnClickListener {
    private ManageAccountHolder holder;

    ManageAccountClickListener(ManageAccountHolder holder) {
        this.holder = holder;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.holder.adapter.activity, ManageAccountActivity.class);
        intent.putExtra("isExtends", true);
        this.holder.adapter.activity.startActivity(intent);
    }
}
