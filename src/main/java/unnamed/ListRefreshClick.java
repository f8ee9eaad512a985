package unnamed;

import android.view.View;

import cn.zhui.client3719776.component.XListView;

/**
 * Asks the list to load more items when clicked.
 */
public final class ListRefreshClick
  implements View.OnClickListener
{
  private XListView listView;

  public ListRefreshClick(XListView paramXListView)
  {
    this.listView = paramXListView;
  }

  public final void onClick(View paramView)
  {
    this.listView.loadMore();
  }
}
