/*
 * Opens OptionListActivity from the user info view. The launching intent marks it as extended and
 * coming from the user info screen, and carries the current hide-account setting when that setting
 * is known.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopUserInfoView;

public final class HideAccountClickListener implements android.view.View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public HideAccountClickListener(WeShopUserInfoView view) {
        userInfoView = view;
    }

    @Override
    public final void onClick(android.view.View view)
    {
        android.content.Intent intent;
        intent = new android.content.Intent(WeShopUserInfoView.getActivity(userInfoView), cn.zhui.client3719776.OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo", true);
        // The extra is set only for the exact strings "1" or "0". Any other value leaves
        // HideAccount out of the intent entirely.
        if(WeShopUserInfoView.getHideAccount(userInfoView).equals("1"))
        {
            intent.putExtra("HideAccount", true);
        } else
        if(WeShopUserInfoView.getHideAccount(userInfoView).equals("0"))
        {
            intent.putExtra("HideAccount", false);
        }
        // Any result goes back to this activity's onActivityResult under this request code.
        WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(intent, 60234);
    }
}
