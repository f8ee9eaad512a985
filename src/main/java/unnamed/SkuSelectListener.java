/*
 * Handles taps on the first-spec buttons of the sku panel and shares the first and second index on
 * WeShopDetailPageView with SkuSelectSimpleListener. A tap on the checked button unchecks it and
 * clears the first index, sku id and stock text; a tap on another button checks only that one and
 * records its index. With a first index set, and either a second index set or no second spec, the
 * matching SkuEntry supplies stock, quantity limit, unit price, total and sku id. Without a first
 * index, the panel falls back to the item's base price and no sku.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyBorderTextView;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class SkuSelectListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public SkuSelectListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    MyBorderTextView button = (MyBorderTextView)clickedView;
    if (button.isCheckedState())
    {
      button.setChecked(false);
      WeShopDetailPageView.setFirstIndex(this.view, -1);
      WeShopDetailPageView.setSkuId(this.view, -1L);
      WeShopDetailPageView.getStockText(this.view).setText("");
      button.invalidate();
      // Clearing the first choice re-enables every second-spec button, just as
      // SkuSelectSimpleListener re-enables the first-spec buttons when its own choice is cleared.
      if (WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec)
        for (MyBorderTextView secondButton : WeShopDetailPageView.getSecondButtons(this.view))
          secondButton.setEnabled(true);
    }
    else
    {
      // The loop unchecks every other first button and checks the clicked one, found by identity
      // in the array, so at most one first spec stays checked.
      for (int index = 0; index < WeShopDetailPageView.getFirstButtons(this.view).length; index++)
        if (clickedView != WeShopDetailPageView.getFirstButtons(this.view)[index])
        {
          WeShopDetailPageView.getFirstButtons(this.view)[index].setChecked(false);
          WeShopDetailPageView.getFirstButtons(this.view)[index].invalidate();
        }
        else
        {
          WeShopDetailPageView.getFirstButtons(this.view)[index].setChecked(true);
          WeShopDetailPageView.setFirstIndex(this.view, index);
          WeShopDetailPageView.getFirstButtons(this.view)[index].invalidate();
        }
    }
    if (WeShopDetailPageView.getFirstIndex(this.view) != -1)
    {
      if (WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec)
        WeShopDetailPageView.updateSecondButtons(this.view);
      if ((WeShopDetailPageView.getSecondIndex(this.view) != -1) || (!WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec))
      {
        // skus are stored row by row: first index * second spec count + second index
        SkuEntry[] stockSkus = WeShopDetailPageView.getItemInfo(this.view).sku.skus;
        // Example: with 3 second specs, first index 2 and second index 1, the offset is 2 * 3 = 6
        // and the entry is skus[7]. With no second spec the row width is 1, so the entry is
        // skus[first index].
        int stockOffset = WeShopDetailPageView.getFirstIndex(this.view) * (WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() : 1);
        int stock = stockSkus[(WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getSecondIndex(this.view) : 0) + stockOffset].stock;
        WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.sku_stock).replace("#", String.valueOf(stock)));
        // The quantity picker cannot go above the chosen sku's stock.
        WeShopDetailPageView.getQuantityPicker(this.view).setMax(stock);
        SkuEntry[] priceSkus = WeShopDetailPageView.getItemInfo(this.view).sku.skus;
        int priceOffset = WeShopDetailPageView.getFirstIndex(this.view) * (WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() : 1);
        WeShopDetailPageView.setPrice(this.view, Double.parseDouble(priceSkus[(WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getSecondIndex(this.view) : 0) + priceOffset].price));
        // The total is unit price times the current picker value, written after the currency with
        // two decimals, e.g. 12.5 * 3 gives 37.50.
        WeShopDetailPageView.getTotalText(this.view).setText(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.currency + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue())));
        SkuEntry[] idSkus = WeShopDetailPageView.getItemInfo(this.view).sku.skus;
        int idOffset = WeShopDetailPageView.getFirstIndex(this.view) * (WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() : 1);
        WeShopDetailPageView.setSkuId(this.view, idSkus[(WeShopDetailPageView.getItemInfo(this.view).sku.hasSecondSpec ? WeShopDetailPageView.getSecondIndex(this.view) : 0) + idOffset].id);
      }
    }
    else
    {
      // With no first spec chosen, the limit returns to 99999 and the price to the item's base
      // price. That price is parsed from a string, and parseDouble throws NumberFormatException if
      // the string is not numeric.
      WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
      WeShopDetailPageView.setPrice(this.view, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.price));
      WeShopDetailPageView.getTotalText(this.view).setText(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.currency + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue())));
      WeShopDetailPageView.setSkuId(this.view, -1L);
    }
  }
}
