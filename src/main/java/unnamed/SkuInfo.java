package unnamed;

import java.io.Serializable;

/**
 * The SKU that an order buys: its item and shop, price, stock, and how many.
 */
public class SkuInfo implements Serializable {
	public int shopId;
	public long itemId;
	public long skuId;
	public String title;
	public String spec;
	public TextValue price;
	public int stock;
	public int buyCount;

	public SkuInfo(ResultSet rs) {
		this.shopId = rs.getInt("ShopId");
		this.itemId = rs.getInt("ItemId");
		this.skuId = rs.getInt("SkuId");
		this.title = rs.getString("Title");
		this.spec = rs.getString("Spec");
		this.price = TextValue.of(rs, "Price");
		this.stock = rs.getInt("Stock");
		// buyCount starts as the server's count. PriceApplyRunnable replaces it once a new count
		// has been priced.
		this.buyCount = rs.getInt("BuyCount");
	}
}
