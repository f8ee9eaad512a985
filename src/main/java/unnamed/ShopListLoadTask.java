/*
 * Loads a page of shops in the background, with a loading dialog shown from construction until the
 * result is handled. When districts are supplied, the request is filtered by the first district's
 * id. On success the result is either rendered inline as a new view added to the given container,
 * or passed in an intent that opens a new screen; on failure an error is shown. doInBackground
 * returns the loaded list, which onPostExecute receives on the UI thread.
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
import cn.zhui.client3719776.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask
{
    private ShopListResponse shopList;
    private LoadingDialog progressDialog;
    private Context context;
    private ActionItem action;
    /**
     * Negative values render inline, 0 starts the screen, and 1 starts it for a result; any other
     * value builds the intent but opens nothing.
     */
    private int launchMode;
    private RelativeLayout.LayoutParams params;
    private LayoutRelative container;
    private int pageIndex;
    /**
     * Only the first entry's id is used for the request, while the whole list is passed on with
     * the result.
     */
    private ArrayList districts = new ArrayList();
    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadShopList();
    }

    @Override
    protected final void onPostExecute(Object o)
    {
        ShopListResponse listResponse = (ShopListResponse)o;

        // A null result arrives when no network was available or the request threw before a list
        // was stored.
        if (listResponse != null)
        {
            if (listResponse.status.success)
            {
                // A negative launch mode shows the list inline instead of opening a new screen
                if (this.launchMode < 0)
                {
                    WeShopAroundView fileListView = new WeShopAroundView(this.context);
                    fileListView.setLayoutParams(this.params);
                    fileListView.bindData((BaseActivity)this.context, this.districts, this.action, listResponse);
                    this.container.addView(fileListView);
                }
                else
                {
                    // The intent carries the full list, the districts and the action, plus the
                    // action's ids and parameter as separate extras.
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopList", listResponse);
                    this.intent.putExtra("DistrictList", this.districts);
                    this.intent.putExtra("ActionItem", this.action);
                    this.intent.putExtra("ZID", this.action.zid);
                    this.intent.putExtra("ActionID", this.action.actionId);
                    this.intent.putExtra("SourceID", this.action.sourceId);
                    this.intent.putExtra("ActionParam", this.action.actionParam);
                    if (this.launchMode == 0)
                        this.context.startActivity(this.intent);
                    else if (this.launchMode  == 1)
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                }
            }
            else
            {
                // A failure reported by the server shows its own message and status.
                ActionRouter.showError((Activity)this.context, listResponse.status.message, listResponse.status);
            }
        }
        else
        {
            ActionRouter.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
        }

        // The dialog is dismissed on every path, after any error has been shown.
        this.progressDialog.dismiss();
        super.onPostExecute(listResponse);
    }

    public ShopListLoadTask(Context context, ActionItem action, int launchMode,
            ArrayList districts, int pageIndex, InnerItem innerItem, LayoutRelative container,
            RelativeLayout.LayoutParams params)
    {
        this.action = action;
        this.context = context;
        this.launchMode = launchMode;
        this.container = container;
        this.params = params;
        this.districts = districts;
        this.pageIndex = pageIndex;
        // The dialog appears as soon as the task is constructed, before it is executed.
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    private ShopListResponse loadShopList()
    {
        try
        {
            // Runs on the background thread; the page size is fixed at 10.
            if (DensityUtil.isNetworkAvailable(this.context))
            {
                if (this.districts.size() > 0)
                {
                    this.shopList = ApiClient.getShopList(context,
                            ((CityItem)this.districts.get(0)).id, "", this.pageIndex, 10);
                }
                else
                {
                    // With no districts the request uses 0 as the district id.
                    this.shopList = ApiClient.getShopList(context, 0, "", this.pageIndex, 10);
                }
            }
            else
            {
                // Without a network no request is made, and the method returns whatever shopList
                // holds (null on a first run), which onPostExecute then reports as a load error as
                // well.
                ActionRouter.showError((Activity)this.context, this.context.getString(R.string.around_no_network), null);
            }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
          // On an exception the dialog is dismissed here and again in onPostExecute.
          this.progressDialog.dismiss();
        }
        return this.shopList;
    }
}
