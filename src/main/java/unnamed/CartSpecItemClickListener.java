/*
 * Applies the coupon tapped in one cart group's coupon dialog. It records the choice in that
 * group's CartSelection and moves the discount from the previously checked coupon to the tapped
 * one. It then refreshes the cart list, closes the dialog and rewrites the payable total. The
 * group is fixed by the index given at construction, and both couponGroups and couponSelections
 * must have an entry for it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartSpecItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopOrderCartView cartView;
    private int index;
    private Dialog dialog;

    public CartSpecItemClickListener(WeShopOrderCartView view, int i, Dialog dialog) {
        cartView = view;
        index = i;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A tapped coupon whose type is not 0 becomes the group's selection; a type 0 coupon
        // resets the selection to -1 and false.
        if (((CouponItem) ((ArrayList) this.cartView.couponGroups.get(Integer.valueOf(index))).get(position)).type != 0) {
            ((CartSelection) this.cartView.couponSelections.get(index)).selectedId = ((CouponItem) ((ArrayList) this.cartView.couponGroups.get(index)).get(position)).couponId;
            ((CartSelection) this.cartView.couponSelections.get(index)).selected = true;
        } else {
            ((CartSelection) this.cartView.couponSelections.get(index)).selectedId = -1;
            ((CartSelection) this.cartView.couponSelections.get(index)).selected = false;
        }
        // Take back the discount of the previously checked item
        for (int k = 0; k < ((ArrayList) this.cartView.couponGroups.get(index)).size(); k++) {
            // Only checked coupons have their amount taken back, and every flag is then cleared,
            // so only the tapped coupon's amount stays applied for this group.
            if (((CouponItem) ((ArrayList) this.cartView.couponGroups.get(index)).get(k)).checked) {
                WeShopOrderCartView.removeDiscount(this.cartView,
                        Double.parseDouble(((CouponItem) ((ArrayList) this.cartView.couponGroups.get(Integer.valueOf(index))).get(k)).amount.value));
            }
            ((CouponItem) ((ArrayList) this.cartView.couponGroups.get(index)).get(k)).checked = false;
        }
        // amount.value must parse as a double, or Double.parseDouble throws NumberFormatException
        // before the list and dialog are touched.
        WeShopOrderCartView.addDiscount(this.cartView,
                Double.parseDouble(((CouponItem) ((ArrayList) this.cartView.couponGroups.get(Integer.valueOf(index))).get(position)).amount.value));
        ((CouponItem) ((ArrayList) this.cartView.couponGroups.get(index)).get(position)).checked = true;
        WeShopOrderCartView.getCartAdapter(this.cartView).notifyDataSetChanged();
        this.dialog.dismiss();
        // Payable is goods minus discount plus freight, printed with two decimals. For example,
        // 100 - 30 + 10 shows 80.00, while 20 - 30 + 5 = -5 takes the else branch and shows 0.00.
        if (WeShopOrderCartView.getGoodsTotal(this.cartView) - WeShopOrderCartView.getDiscountTotal(this.cartView) + WeShopOrderCartView.getFreightTotal(this.cartView) > 0.0) {
            WeShopOrderCartView.getTotalView(this.cartView)
                    .setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f",
                    Double.valueOf(WeShopOrderCartView.getGoodsTotal(this.cartView) - WeShopOrderCartView.getDiscountTotal(this.cartView)
                    + WeShopOrderCartView.getFreightTotal(this.cartView))));
        } else {
            WeShopOrderCartView.getTotalView(this.cartView)
                    .setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", Double.valueOf(0.0)));
        }
    }
}
