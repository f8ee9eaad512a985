/*
 * Click handler that asks the given XListView to load more items.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.component.XListView;

public final class ListRefreshClick
  implements View.OnClickListener
{
  private XListView listView;

  public ListRefreshClick(XListView xListView)
  {
    this.listView = xListView;
  }

  public final void onClick(View v)
  {
    this.listView.loadMore();
  }
}
