/*
 * Watches the search field and, whenever a change leaves it empty, clears the keyword. It then
 * restarts paging at page 1 with an empty shop list and starts the load task, bringing back the
 * unfiltered shops. Non-empty text does nothing here; searches start from the editor action.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3719776.view.WeShopAroundView;

public final class SearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView aroundView;

  public SearchTextWatcher(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // clearing the search field reloads the unfiltered list
    if (text.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.aroundView, "");
      WeShopAroundView.setPage(this.aroundView, 1);
      WeShopAroundView.getShops(this.aroundView).clear();
      new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
  }
}
