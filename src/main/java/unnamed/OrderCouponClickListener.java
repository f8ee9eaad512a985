/*
 * Applies the coupon picked in the coupon list dialog to the order submit view. The row position
 * indexes orderInfo.coupons, and the coupon type decides how the total is computed. The coupon id
 * is then stored for submit, the dialog is closed and the total text is redrawn. The subtotal is
 * always SKU price times buyCount, with freight added after any reduction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class OrderCouponClickListener implements AdapterView.OnItemClickListener {
	private WeShopOrderSubmitView view;
	private Dialog dialog;
	public OrderCouponClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Type 1 takes its amount off only when the subtotal is strictly above the threshold.
		// Example: price 30 × 2 = 60, threshold 50, amount 10, freight 8 gives 60 − 10 + 8 = 58,
		// while a threshold of 60 gives 60 + 8 = 68. The coupon id is stored either way.
		if (((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 1) {
			WeShopOrderSubmitView.getCouponText(this.view).setText(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value + WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.coupon_off_suffix));
			WeShopOrderSubmitView.getCouponInput(this.view).setVisibility(View.GONE);
			if ((Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount) > (Double.parseDouble(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).threshold.value))) {
				WeShopOrderSubmitView.setTotal(this.view, 
						Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount
						- Double.parseDouble(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) + WeShopOrderSubmitView.getFreight(this.view));
			} else {
				WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount
						+ WeShopOrderSubmitView.getFreight(this.view));
			}
			WeShopOrderSubmitView.setCouponId(this.view, ((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).couponId);
		} else if (((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 3) {
			WeShopOrderSubmitView.getCouponText(this.view).setText(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value + WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.coupon_cash_suffix));
			WeShopOrderSubmitView.getCouponInput(this.view).setVisibility(View.GONE);
			WeShopOrderSubmitView.setCouponId(this.view, ((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).couponId);
			if (Double.parseDouble(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) > (Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount
					+ WeShopOrderSubmitView.getFreight(this.view))) {
				WeShopOrderSubmitView.setTotal(this.view, 0.0);
			} else
				WeShopOrderSubmitView.setTotal(this.view, 
						Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount
						- Double.parseDouble(((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).amount.value) + WeShopOrderSubmitView.getFreight(this.view));
		} else if (((CouponItem)WeShopOrderSubmitView.getOrderInfo(this.view).coupons.get(position)).type == 0) {
			// Type 0 shows the code input and raises the keyboard through showInput. It uses the
			// view's own discount instead, e.g. 60 − 5 + 8 = 63, and sets couponId to -1, which
			// SubmitOrderRunnable treats as no coupon.
			WeShopOrderSubmitView.getCouponText(this.view).setText(WeShopOrderSubmitView.getActivity(this.view).getResources().getString(R.string.coupon_enter_code));
			WeShopOrderSubmitView.getCouponInput(this.view).setVisibility(View.VISIBLE);
			this.view.showInput(this.view.context, WeShopOrderSubmitView.getCouponInput(this.view));
			WeShopOrderSubmitView.setTotal(this.view, Double.parseDouble(WeShopOrderSubmitView.getSkuInfo(this.view).price.value) * WeShopOrderSubmitView.getSkuInfo(this.view).buyCount
					- WeShopOrderSubmitView.getDiscount(this.view) + WeShopOrderSubmitView.getFreight(this.view));
			WeShopOrderSubmitView.setCouponId(this.view, -1);
		}
		// Any other type skips all branches and only closes the dialog and redraws the current
		// total.
		dialog.dismiss();
		// Two decimals after the view's price prefix, e.g. 58.0 is shown as "58.00".
		WeShopOrderSubmitView.getTotalText(this.view).setText(WeShopOrderSubmitView.getPricePrefix(this.view) + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.view)));
	}
}
