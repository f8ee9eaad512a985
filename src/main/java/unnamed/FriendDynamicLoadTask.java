/*
 * Loads the first page of friend dynamics in the background behind a loading dialog, then uses it
 * according to mode. Mode 0 starts BaseActivity with the page and the action item's fields as
 * extras. Mode 1 starts it for a result under code 60234. A negative mode builds a
 * WeShopFriendDynamicView inside the given container. A failed status or a missing page shows an
 * error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutRelative;
import cn.zhui.client3719776.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {
    private ActionItem item;
    private int mode;
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog dialog;
    private FriendDynamicPage page;
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative container;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPage();
    }

    /**
     * ctx is cast to Activity for errors and mode 1, and to BaseActivity for the in-place view;
     * container and layoutParams are used only when mode is negative.
     */
    public FriendDynamicLoadTask(Context ctx, ActionItem item, int mode, InnerItem inner, LayoutRelative dynamic, RelativeLayout.LayoutParams layoutParams) {
        this.context = ctx;
        this.item = item;
        this.mode = mode;
        this.innerItem = inner;
        this.container = dynamic;
        this.layoutParams = layoutParams;
        // The dialog is shown from the constructor, so the task must be created on the UI thread;
        // onPostExecute dismisses it on every path.
        this.dialog = LoadingDialog.create(ctx);
        this.dialog.show();
    }

    private FriendDynamicPage loadPage() {
        try {
            this.page = ApiClient.getFriendDynamics(this.context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return this.page;
    }

    @Override
    protected final void onPostExecute(Object result) {
        FriendDynamicPage loaded = (FriendDynamicPage) result;
        // The field is read instead of the result argument; both refer to the same object.
        if (this.page != null) {
            if (this.page.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.page);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the started activity is dropped from the back stack
                    // once the user leaves it.
                    if (!this.item.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this.context);
                    dynamicView.setLayoutParams(this.layoutParams);
                    dynamicView.setData((BaseActivity) this.context, this.page);
                    this.container.addView(dynamicView);
                }
            } else {
                ActionRouter.showError((Activity) this.context, this.page.status.message, this.page.status);
            }
        } else {
            ActionRouter.showError((Activity) this.context, this.context.getString(R.string.load_error), null);
        }
        this.dialog.dismiss();
        super.onPostExecute(loaded);
    }
}
