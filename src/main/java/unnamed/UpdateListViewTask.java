/*
 * Runs on the UI thread after a successful weibo detail load and appends the fetched page to the
 * list of the current tab. Tabs 1 and 2 each have their own adapter and page counter. The new rows
 * replace the adapter's last row, and a fresh loading row is added while the server reports more
 * pages. The progress dialog is dismissed at the end whatever the tab or outcome.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeiboDetailPageView;

import java.util.ArrayList;
import java.util.Iterator;

final class UpdateListViewTask
    implements Runnable
{
    private WeiboDetailLoader loader;

    UpdateListViewTask(WeiboDetailLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        // Any tab other than 1 or 2 skips straight to dismissing the dialog.
        switch(WeiboDetailPageView.getCurrentTab(this.loader.view))
        {
            case 1:
            {
                // An empty page changes nothing, so the existing trailing row stays in place.
                if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.items.size() > 0)
                {
                    try
                    {
                        // Drop the trailing row before appending the new page
                        WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.remove(WeiboDetailPageView.getFirstTabAdapter(this.loader.view).getCount() - 1);
                        // Items are appended in server order after the trailing row is removed.
                        // Example: 20 rows ending in a loading row, plus 10 new items with more
                        // pages, gives 30 rows: 19 old, 10 new, then a new loading row.
                        ArrayList cmtList = WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.items;
                        Iterator i = cmtList.iterator();

                        while (i.hasNext())
                        {
                            ListItem item = (ListItem)i.next();
                            WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.add(item);
                        }

                        // A non-null more marker means another page exists, and the next page to
                        // request becomes the server's current page plus one (page 2 leads to 3).
                        // Without it no loading row is added and the counter is unchanged.
                        if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.more != null)
                        {
                            WeiboDetailPageView.getFirstTabAdapter(this.loader.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.weibo_more)));
                            WeiboDetailPageView.setFirstTabPage(this.loader.view, WeiboDetailPageView.getDetailResult(this.loader.view).page.currentPage + 1);
                        }
                        WeiboDetailPageView.getFirstTabAdapter(this.loader.view).notifyDataSetChanged();
                        // The list height is recomputed from its children after the adapter is
                        // notified, so the enlarged list is measured.
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                    }
                    catch (Exception exception)
                    {
                        // A failure while merging is only logged, and the dialog is still
                        // dismissed below.
                        exception.printStackTrace();
                    }
                }
                break;
            }
            case 2:
            {
                // Same steps as tab 1, using the second tab's adapter and page counter.
                if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.items.size() > 0)
                {
                    try
                    {
                        // Drop the trailing row before appending the new page
                        WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.remove(WeiboDetailPageView.getSecondTabAdapter(this.loader.view).getCount() - 1);
                        ArrayList cmtList = WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.items;
                        Iterator i = cmtList.iterator();

                        while (i.hasNext())
                        {
                            ListItem item = (ListItem)i.next();
                            WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.add(item);
                        }
        
                        if (WeiboDetailPageView.getDetailResult(this.loader.view).detail.pageList.more != null)
                        {
                            WeiboDetailPageView.getSecondTabAdapter(this.loader.view).items.add(new LoadingItem(WeiboDetailPageView.getActivity(this.loader.view).getString(R.string.weibo_more)));
                            WeiboDetailPageView.setSecondTabPage(this.loader.view, WeiboDetailPageView.getDetailResult(this.loader.view).page.currentPage + 1);
                        }
                        WeiboDetailPageView.getSecondTabAdapter(this.loader.view).notifyDataSetChanged();
                        this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }
                break;
            }
        }
        // Dismissed after either branch, and also when the switch matched no tab.
        WeiboDetailPageView.getProgressDialog(this.loader.view).dismiss();
    }
}
