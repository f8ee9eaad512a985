/*
 * Holds an order view, and on bindOrders passes the given order data straight to that view's
 * showOrders.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopMyOrderView;

public class WeShopMyOrderViewHelper
{
	// fields
	public final WeShopMyOrderView orderView;
	
	// constructors
	public WeShopMyOrderViewHelper (final WeShopMyOrderView orderView)
	{
		this.orderView = orderView;
	}
	
	// methods
	public void bindOrders (final OrderData data)
	{
		orderView.showOrders(data);
	}

}
