/*
 * Holds one coupon group's choice; a selectedId of -1 with selected false means no coupon is
 * chosen.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopOrderCartView;

public final class CartSelection {
    public boolean selected = false;
    public int selectedId = -1;
    public int value;

    public CartSelection(WeShopOrderCartView view) {}
}
