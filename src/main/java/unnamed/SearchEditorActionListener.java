/*
 * Runs a keyword search when the keyboard's search, next, go or done action fires. It hides the
 * keyboard and restores the hint and icon if the field is empty. It then stores the keyword and,
 * if it is not empty, restarts paging at page 1 with an empty shop list and starts the load task.
 * Any of these four actions is reported as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView aroundView;

  public SearchEditorActionListener(WeShopAroundView shopAroundView)
  {
    this.aroundView = shopAroundView;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean handled = false;
    // search, next, go and done start a new search
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      // The keyboard steps run only while the input method is active. The keyword below is read
      // either way.
      if (this.aroundView.inputManager.isActive())
      {
        this.aroundView.inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.aroundView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.aroundView).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.aroundView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.aroundView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchInput(this.aroundView).getText().toString());
      // An empty keyword starts no load. Clearing the field already reloads through the text
      // watcher, and the action is still consumed.
      if (!WeShopAroundView.getKeyword(this.aroundView).equals(""))
      {
        WeShopAroundView.setPage(this.aroundView, 1);
        WeShopAroundView.getShops(this.aroundView).clear();
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        handled = true;
      }
      else
      {
        handled = true;
      }
    }
    return handled;
  }
}
