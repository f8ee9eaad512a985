/*
 * Loads one nearby-shop detail on a background thread and then displays it. The constructor shows
 * a loading dialog at once. doInBackground requests wslocdetails with shopId and parses an
 * AroundShopDetailResult. onPostExecute then either launches BaseActivity with the detail and the
 * action's fields, or, for a negative mode, adds a WeShopAroundDetailView to the given container.
 * A missing result or detail shows the load_error message instead, and the dialog is dismissed in
 * every case.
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
import cn.zhui.client3719776.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask
{
  private Intent intent;
  private AroundShopDetailResult result;
  private ActionItem actionItem;
  private Context context;
  /**
   * Non-negative values start a screen (0 a plain start, 1 a start for result); negative values
   * embed the view in the container.
   */
  private int mode;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private int shopId;
  private LoadingDialog progressDialog;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadShopDetail();
  }

  @Override
  protected final void onPostExecute(Object loaded)
  {
    AroundShopDetailResult aroundShopDetailResult = (AroundShopDetailResult)loaded;
    // A null result covers both no network and a failed request, because loadShopDetail leaves the
    // result null on those paths.
    if ((aroundShopDetailResult != null) && (aroundShopDetailResult.shopDetail != null))
    {
      // A negative mode shows the detail inside the container instead of opening a new screen.
      if (this.mode >= 0)
      {
        ApiClient.log("ShopDebug", "ActionHandle  shopDetail...." + this.actionItem.type);
        ApiClient.log("ShopDebug", "ActionHandle  shopDetail...." + aroundShopDetailResult);
        this.intent = new Intent(this.context, BaseActivity.class);
        this.intent.putExtra("AroundShopDetail", aroundShopDetailResult.shopDetail);
        this.intent.putExtra("ActionItem", this.actionItem);
        this.intent.putExtra("ZID", this.actionItem.zid);
        this.intent.putExtra("ActionID", this.actionItem.actionId);
        this.intent.putExtra("SourceID", this.actionItem.sourceId);
        this.intent.putExtra("ActionParam", this.actionItem.actionParam);
        this.intent.putExtra("InnerItem", this.innerItem);
        // Without keepHistory, the new screen is dropped from the back stack once the user leaves
        // it.
        if (!this.actionItem.keepHistory)
          this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (this.mode == 0)
          this.context.startActivity(this.intent);
        else if (this.mode == 1)
          ((Activity)this.context).startActivityForResult(this.intent, 60234);
      }
      else
      {
        // This mode needs context to be a BaseActivity and needs container and layoutParams to be
        // non-null; context is cast and the other two are used directly.
        WeShopAroundDetailView weShopAroundDetailView = new WeShopAroundDetailView(this.context);
        weShopAroundDetailView.setLayoutParams(this.layoutParams);
        weShopAroundDetailView.setData((BaseActivity)this.context, aroundShopDetailResult.shopDetail);
        this.container.addView(weShopAroundDetailView);
      }
    }
    else
    {
      ActionRouter.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
    }
    // Dismissed here on every path, even though the catch in loadShopDetail may already have
    // dismissed it.
    this.progressDialog.dismiss();
    super.onPostExecute(aroundShopDetailResult);
  }

  public AroundShopDetailTask(Context context, ActionItem actionItem, int mode, int shopId, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = layoutRelative;
    this.layoutParams = layoutParams;
    this.shopId = shopId;
    // The dialog appears when the task is built, not when it is executed.
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private AroundShopDetailResult loadShopDetail()
  {
    try
    {
      if (DensityUtil.isNetworkAvailable(this.context))
      {
        // The request uses shopId as locId; the action's parameter is not sent.
        String url = ServerConfig.getBaseUrl(this.context, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.pageSuffix + "?locId=" + this.shopId + ServerConfig.getCommonParams(this.context);
        this.result = new AroundShopDetailResult(HttpClient.request(this.context, url, 0, true, false));
      }
      else
      {
        ActionRouter.showError((Activity)this.context, this.context.getString(R.string.around_no_network), null);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.progressDialog.dismiss();
    }
    // Returns the field, which stays null if the network check fails or the request throws.
    return this.result;
  }
}
