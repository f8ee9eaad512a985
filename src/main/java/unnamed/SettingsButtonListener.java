/*
 * Click listener on the option list that opens LocalSettingsActivity from the adapter's activity,
 * with no extras and no result expected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
    private OptionListAdapter holder;

    SettingsButtonListener(OptionListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.activity, LocalSettingsActivity.class);
        this.holder.activity.startActivity(intent);
    }
}
