/*
 * Opens the account screen that matches the tapped row of the account list. Rows 0 to 3 lead to
 * change username, change password, login and user info, in the same order as the labels the list
 * layout builds. Every screen is started with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.ChangePasswordActivity;
import cn.zhui.client3719776.ChangeUsernameActivity;
import cn.zhui.client3719776.LoginActivity;
import cn.zhui.client3719776.ManageAccountActivity;
import cn.zhui.client3719776.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener
{
    private ManageAccountListLayout owner;

    /**
     * The activity argument is not kept; the list layout's activity field is used instead.
     */
    ManageAccountItemClickListener (final ManageAccountListLayout owner, final ManageAccountActivity activity)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemClick (AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        switch (position)
        {
            case 0:
            {
                intent.setClass(this.owner.activity, ChangeUsernameActivity.class);
                break;
            }
            case 1:
            {
                intent.setClass(this.owner.activity, ChangePasswordActivity.class);
                break;
            }
            case 2:
            {
                intent.setClass(this.owner.activity, LoginActivity.class);
                break;
            }
            case 3:
            {
                intent.setClass(this.owner.activity, UserInfoActivity.class);
                break;
            }
        }
        
        // The extra is added after the switch, so all four screens receive it.
        intent.putExtra("isExtends", true);
        this.owner.activity.startActivity(intent);
    }
}
