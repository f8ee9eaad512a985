/*
 * Click listener for the weibo detail action list. Choices map by index to the page's actions, and
 * the entry just past them restarts the page's load task when retry is not hidden.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3719776.view.WeiboDetailPageView;

public final class WeiboActionChoiceListener
    implements android.content.DialogInterface.OnClickListener
{
    private WeiboDetailPageView view;
    private ActionPage data;
    private Context context;
    private CharSequence[] items;

    public WeiboActionChoiceListener(WeiboDetailPageView view, ActionPage data, Context context, CharSequence[] items)
    {
        this.view = view;
        this.data = data;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The entries after the actions are the optional retry item
        if (which < this.data.actions.size())
        {
            // Indexes 0 to actions.size()-1 run that action with the stored context. With 3
            // actions, which=3 is retry and any higher index does nothing.
            ActionRouter.runAction(this.context, (ActionItem)this.data.actions.get(which), null);
        }
        else if (which == this.data.actions.size() && !this.data.hideRetry)
        {
            // The reload runs on a new thread, and no progress dialog is shown here.
            new Thread(WeiboDetailPageView.getLoadTask(this.view)).start();
        }
    }
}
