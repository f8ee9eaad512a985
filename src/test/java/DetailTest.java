import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.main;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionRouter;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServerTest {
	private BaseActivity detail;

	/** From the home, through the shop, to the item's detail. */
	private void open(String title) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		Shop.waitFor(() -> Shop.texts(home).contains("Green Valley Tea House"));
		Shop.tapText(home, "Green Valley Tea House");
		BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(home)).setup().get();
		Shop.waitFor(() -> Shop.texts(shop).contains(title));
		Shop.nextAction();
		Shop.tapText(shop, title);
		detail = Robolectric.buildActivity(BaseActivity.class, Shop.waitForStarted(shop)).setup().get();
		Shop.nextAction();
	}

	private String text(int id) {
		return ((android.widget.TextView) detail.findViewById(id)).getText().toString();
	}

	private String addToCart() throws Exception {
		return tapAndToast("Add to cart");
	}

	/** Taps the button twice: the first tap slides the choices up, the second adds. */
	private void openTheChoices() throws Exception {
		Shop.tapText(detail, "Add to cart");
		View panel = detail.findViewById(R.id.detail_sku_panel);
		Shop.waitFor(() -> !WeShopDetailPageView.isFolded((WeShopDetailPageView) panel.getParent()));
	}

	@Test
	public void choosingTheSpecificationsAndAddingToTheCart() throws Exception {
		open("Dragon Well green tea");
		openTheChoices();
		Shop.tapText(detail, "100 g");
		Shop.tapText(detail, "bag");
		assertEquals("2 in stock", text(R.id.detail_stock));
		assertEquals("¥60.00", text(R.id.detail_total));
		Shop.tapText(detail, "+");
		assertEquals("¥120.00", text(R.id.detail_total));
		assertEquals("Added to the cart", addToCart());
		assertEquals("2", text(R.id.detail_cart_badge));
		assertEquals(2, MyApplication.cartCount);
	}

	@Test
	public void aCombinationThatIsNotSoldCannotBeChosen() throws Exception {
		open("Dragon Well green tea");
		openTheChoices();
		View bag = Shop.find(detail.getWindow().getDecorView(), "bag");
		Shop.tapText(detail, "50 g");
		assertFalse(bag.isEnabled());
		Shop.tapText(detail, "50 g");
		assertTrue(bag.isEnabled());
		Shop.tapText(detail, "bag");
		assertFalse(Shop.find(detail.getWindow().getDecorView(), "50 g").isEnabled());
		Shop.tapText(detail, "100 g");
		assertEquals("¥60.00", text(R.id.detail_total));
	}

	@Test
	public void theCartRefusesNoChoiceAndWhatTheStockCannotCover() throws Exception {
		open("Oolong tea");
		openTheChoices();
		assertEquals("Choose the item's specifications first.", addToCart());
		Shop.tapText(detail, "100 g");
		assertEquals("12 in stock", text(R.id.detail_stock));
		MyRange.getInput((MyRange) detail.findViewById(R.id.detail_quantity)).setText("10");
		assertEquals("Added to the cart", addToCart());
		assertEquals("Only 2 more can be added: the stock is 12.", addToCart());
		assertEquals("10", text(R.id.detail_cart_badge));
	}

	@Test
	public void theShopLinkOpensTheShopsHome() throws Exception {
		open("Jasmine green tea");
		Shop.tapText(detail, "Green Valley Tea House");
		Intent opened = Shop.waitForStarted(detail);
		assertTrue(opened.hasExtra("ShopHomeIndex"));
	}

	/** Taps the text, then waits for the answer's toast. */
	private String tapAndToast(String text) throws Exception {
		ShadowToast.reset();
		Shop.tapText(detail, text);
		Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void followingTheShopAndStoppingAgain() throws Exception {
		open("Jasmine green tea");
		assertEquals("You follow this shop now", tapAndToast("Follow"));
		assertEquals("Following", text(R.id.detail_favorite));
		assertEquals("You no longer follow this shop", tapAndToast("Following"));
		assertEquals("Follow", text(R.id.detail_favorite));
	}

	@Test
	public void anItemNotForSaleShowsTheServersMessage() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.type = 200001;
		item.actionParam = "&itemId=999";
		ActionRouter.runAction(screen, item, null);
		assertEquals("This item is not for sale.", Shop.dialogMessage());
	}
}
