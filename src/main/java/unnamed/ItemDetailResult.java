package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item's detail: its pictures and title, its specifications with the stock and price of each
 * combination, and its shop; the buyers' pictures, the related items, its share action, whether
 * its description shows, and its newest comments once loaded.
 */
public class ItemDetailResult implements Serializable {
	public ActionPage status;
	public long itemId;
	public Item item = new Item();
	public Sku sku = new Sku();
	public ShopInfo shop = new ShopInfo();
	public ArrayList<PicInfo> pictures = new ArrayList<PicInfo>();
	public ArrayList items = new ArrayList();
	public ActionItem shareAction;
	public Settings settings = new Settings();
	/**
	 * Not read from the result set; it stays null until comments are loaded.
	 */
	public ArrayList comments;

	public static class Settings implements Serializable {
		public boolean showDetail;
	}

	public static class Item implements Serializable {
		public String title;
		public ArrayList<String> pictures = new ArrayList<String>();
	}

	/**
	 * The names of the first and second specification, and one SKU per combination, row by row:
	 * first index * second spec count + second index. A combination that is not sold is null.
	 */
	public static class Sku implements Serializable {
		public boolean hasSecondSpec;
		public ArrayList<String> firstSpecs = new ArrayList<String>();
		public ArrayList<String> secondSpecs = new ArrayList<String>();
		public SkuEntry[] skus;
		public PriceInfo priceInfo = new PriceInfo();
	}

	public static class PriceInfo implements Serializable {
		public String currency;
		public String price;
	}

	/** The item's shop, and whether the user follows it, with the actions that change that. */
	public static class ShopInfo implements Serializable {
		public long shopId;
		public String name;
		public boolean favorited;
		public ActionItem favoriteAction;
		public ActionItem unfavoriteAction;
		/** The shop's owner, as the owner's page names them and as it shows them. */
		public long hpUid;
		public String hpUidDisplay;
		public ActionItem shopUrl;
	}

	public ItemDetailResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// Read with getInt, so the id is limited to the int range though the field is a long.
		this.itemId = rs.getInt("ItemId");
		this.item.title = rs.getString("Title");
		for (ResultSet picture : rs.getList("Pictures"))
			this.item.pictures.add(picture.getString("Url"));
		ResultSet sku = rs.getObject("Sku");
		for (ResultSet spec : sku.getList("FirstSpecs"))
			this.sku.firstSpecs.add(spec.getString("Name"));
		for (ResultSet spec : sku.getList("SecondSpecs"))
			this.sku.secondSpecs.add(spec.getString("Name"));
		// Follows from the names alone: no second spec names means only the first spec picks a
		// SKU.
		this.sku.hasSecondSpec = this.sku.secondSpecs.size() > 0;
		ArrayList<ResultSet> skus = sku.getList("Skus");
		// skus keeps the server's order and length; with 3 second specs, first 1 and second 2 is
		// index 1 * 3 + 2 = 5.
		this.sku.skus = new SkuEntry[skus.size()];
		for (int i = 0; i < skus.size(); i++)
			this.sku.skus[i] = skus.get(i).getInt("Id") == 0 ? null : new SkuEntry(skus.get(i));
		this.sku.priceInfo.currency = sku.getString("Currency");
		this.sku.priceInfo.price = sku.getString("Price");
		ResultSet shop = rs.getObject("Shop");
		this.shop.shopId = shop.getInt("ShopId");
		this.shop.name = shop.getString("Name");
		this.shop.favorited = shop.getBoolean("Favorited");
		this.shop.favoriteAction = new ActionItem(shop.getObject("FavoriteAction"));
		this.shop.unfavoriteAction = new ActionItem(shop.getObject("UnfavoriteAction"));
		// Read with getInt and widened to the long field.
		this.shop.hpUid = shop.getInt("HpUid");
		this.shop.hpUidDisplay = shop.getString("HpUidDisplay");
		this.shop.shopUrl = new ActionItem(shop.getObject("ShopAction"));
		for (ResultSet picture : rs.getList("UserPictures"))
			this.pictures.add(new PicInfo(picture));
		for (ResultSet link : rs.getList("Related"))
			this.items.add(new DetailLink(link));
		this.shareAction = new ActionItem(rs.getObject("ShareAction"));
		this.settings.showDetail = rs.getBoolean("ShowDetail");
	}
}
