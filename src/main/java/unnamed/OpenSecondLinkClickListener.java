/*
 * When the second login-page link is set (not null and not empty), opens it as a web page through
 * ActionRouter, using action id 20 with the URL as sourceId. Otherwise it shows login_no_link as a
 * toast with duration 0, which equals Toast.LENGTH_SHORT.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopLoginView;

public final class OpenSecondLinkClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;

	public OpenSecondLinkClickListener(WeShopLoginView loginView) {
		super();
		this.loginView = loginView;
	}

	@Override
	public void onClick(View v) {
		if ((MyApplication.secondLinkUrl != null) && (!MyApplication.secondLinkUrl.equals(""))) {
			ActionItem item = new ActionItem();
			item.actionId = 20;
			item.type = ActionType.WEB_PAGE;
			item.sourceId = MyApplication.secondLinkUrl;

			ActionRouter.runAction(WeShopLoginView.getActivity(loginView), item, null);
		} else {
			Toast.makeText(WeShopLoginView.getActivity(loginView), WeShopLoginView.getActivity(loginView).getResources().getString(R.string.login_no_link),
					0).show();
		}
	}
}
