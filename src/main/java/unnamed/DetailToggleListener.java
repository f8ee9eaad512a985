/*
 * Handles a detail-page button that has two roles. While the page is folded, it reveals the expand
 * view, turns the arrow and runs ExpandAnimTask. Otherwise, when DensityUtil.checkLogin returns
 * true, it submits an order for the current SKU and quantity through ActionRouter.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class DetailToggleListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public DetailToggleListener(WeShopDetailPageView detailView) {
		super();
		this.detailView = detailView;
	}

	@Override
	public void onClick(View v) {
		if (WeShopDetailPageView.isFolded(detailView)) {
			WeShopDetailPageView.getExpandView(detailView).setVisibility(View.VISIBLE);

			// setRotation exists only from Honeycomb (API 11) on, so older devices leave the arrow
			// unturned.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getArrowView(detailView).setRotation(180f);

			new ExpandAnimTask(detailView).execute(new Integer[] { Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()), 15 });
		} else {
			if (DensityUtil.checkLogin(WeShopDetailPageView.getActivity(detailView))) {
				// For example, actionParam "a=1" with SKU 7 and quantity 2 gives
				// "a=1&SkuID=7&BuyCount=2".
				String order = WeShopDetailPageView.getActionItem(detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(detailView) + "&BuyCount=" + WeShopDetailPageView.getQuantityPicker(detailView).getValue();
				ActionItem item = new ActionItem();
				item.type = ActionType.ORDER_SUBMIT;
				item.actionParam = order;
				ActionRouter.runAction(WeShopDetailPageView.getActivity(detailView), item, null);
			}
		}
	}
}
