/*
 * Handles taps on the second-spec buttons, mirroring SkuSelectListener with the roles of the two
 * indexes swapped. Unchecking clears the second index and stock text and re-enables every
 * first-spec button; checking records the tapped button's index and unchecks the rest. With a
 * second index set, first-spec buttons whose sku slot is null are disabled. Once both indexes are
 * set, stock, quantity limit, price, total and sku id come from that SkuEntry. The code always
 * indexes by secondSpecs.size(), so it expects an item that has a second spec.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyBorderTextView;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class SkuSelectSimpleListener
  implements View.OnClickListener
{
  private WeShopDetailPageView view;

  public SkuSelectSimpleListener(WeShopDetailPageView view)
  {
    this.view = view;
  }

  public final void onClick(View clickedView)
  {
    MyBorderTextView button = (MyBorderTextView)clickedView;
    if (button.isCheckedState())
    {
      button.setChecked(false);
      WeShopDetailPageView.setSecondIndex(this.view, -1);
      WeShopDetailPageView.getStockText(this.view).setText("");
      button.invalidate();
      for (MyBorderTextView firstButton : WeShopDetailPageView.getFirstButtons(this.view))
        firstButton.setEnabled(true);
    }
    else
    {
      for (int index = 0; index < WeShopDetailPageView.getSecondButtons(this.view).length; index++)
        if (clickedView != WeShopDetailPageView.getSecondButtons(this.view)[index])
        {
          WeShopDetailPageView.getSecondButtons(this.view)[index].setChecked(false);
          WeShopDetailPageView.getSecondButtons(this.view)[index].invalidate();
        }
        else
        {
          WeShopDetailPageView.getSecondButtons(this.view)[index].setChecked(true);
          WeShopDetailPageView.setSecondIndex(this.view, index);
          WeShopDetailPageView.getSecondButtons(this.view)[index].invalidate();
        }
    }
    if (WeShopDetailPageView.getSecondIndex(this.view) != -1)
    {
      // disable first spec options that have no sku for the chosen second spec
      for (int index = 0; index < WeShopDetailPageView.getItemInfo(this.view).sku.firstSpecs.size(); index++)
      {
        // Example: with 4 second specs and second index 2, first button 1 checks skus[4 * 1 + 2] =
        // skus[6]. A null there means that pairing has no sku, so the button is disabled.
        if (WeShopDetailPageView.getItemInfo(this.view).sku.skus[WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() * index + WeShopDetailPageView.getSecondIndex(this.view)] == null)
          WeShopDetailPageView.getFirstButtons(this.view)[index].setEnabled(false);
        else
          WeShopDetailPageView.getFirstButtons(this.view)[index].setEnabled(true);
      }
      // With only the second spec chosen, stock, price and sku id stay as they were until a first
      // spec is picked.
      if (WeShopDetailPageView.getFirstIndex(this.view) != -1)
      {
        // The index is first index * second spec count + second index, the same row-by-row layout
        // that SkuSelectListener uses.
        int stock = WeShopDetailPageView.getItemInfo(this.view).sku.skus[WeShopDetailPageView.getFirstIndex(this.view) * WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondIndex(this.view)].stock;
        WeShopDetailPageView.getStockText(this.view).setText(WeShopDetailPageView.getActivity(this.view).getString(R.string.sku_stock).replace("#", String.valueOf(stock)));
        WeShopDetailPageView.getQuantityPicker(this.view).setMax(stock);
        WeShopDetailPageView.setPrice(this.view, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.view).sku.skus[WeShopDetailPageView.getFirstIndex(this.view) * WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondIndex(this.view)].price));
        WeShopDetailPageView.getTotalText(this.view).setText(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.currency + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue())));
        WeShopDetailPageView.setSkuId(this.view, WeShopDetailPageView.getItemInfo(this.view).sku.skus[WeShopDetailPageView.getFirstIndex(this.view) * WeShopDetailPageView.getItemInfo(this.view).sku.secondSpecs.size() + WeShopDetailPageView.getSecondIndex(this.view)].id);
      }
    }
    else
    {
      // Clearing the second spec restores the 99999 limit and the base price and clears the sku
      // id, even if a first spec is still checked.
      WeShopDetailPageView.getQuantityPicker(this.view).setMax(99999);
      WeShopDetailPageView.setPrice(this.view, Double.parseDouble(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.price));
      WeShopDetailPageView.getTotalText(this.view).setText(WeShopDetailPageView.getItemInfo(this.view).sku.priceInfo.currency + String.format("%.2f", Double.valueOf(WeShopDetailPageView.getPrice(this.view) * WeShopDetailPageView.getQuantityPicker(this.view).getValue())));
      WeShopDetailPageView.setSkuId(this.view, -1L);
    }
  }
}
