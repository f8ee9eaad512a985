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

/**
 * Loads a shop location's detail off the UI thread. It then opens it in a new screen or adds it
 * inline.
 */
public final class AroundShopDetailTask extends AsyncTask
{
  private Intent intent;
  private AroundShopDetailResult result;
  private ActionItem actionItem;
  private Context context;
  /**
   * Mode 0 starts the activity, 1 starts it for a result and a negative mode shows it inline. Any
   * other positive value loads the data and opens nothing.
   */
  private int mode;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private int shopId;
  private LoadingDialog progressDialog;

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadShopDetail();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    AroundShopDetailResult localAroundShopDetailResult = (AroundShopDetailResult)paramObject;
    // A null result or missing detail shows a generic error message instead.
    if ((localAroundShopDetailResult != null) && (localAroundShopDetailResult.shopDetail != null))
    {
      // A negative mode shows the detail inside the container instead of opening a new screen.
      if (this.mode >= 0)
      {
        ApiClient.log("ShopDebug", "ActionHandle  shopDetail...." + this.actionItem.type);
        ApiClient.log("ShopDebug", "ActionHandle  shopDetail...." + localAroundShopDetailResult);
        this.intent = new Intent(this.context, BaseActivity.class);
        this.intent.putExtra("AroundShopDetail", localAroundShopDetailResult.shopDetail);
        this.intent.putExtra("ActionItem", this.actionItem);
        this.intent.putExtra("ZID", this.actionItem.zid);
        this.intent.putExtra("ActionID", this.actionItem.actionId);
        this.intent.putExtra("SourceID", this.actionItem.sourceId);
        this.intent.putExtra("ActionParam", this.actionItem.actionParam);
        this.intent.putExtra("InnerItem", this.innerItem);
        // Without keepHistory, the new screen is flagged so it is kept out of history.
        if (!this.actionItem.keepHistory)
          this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        if (this.mode == 0)
          this.context.startActivity(this.intent);
        else if (this.mode == 1)
          ((Activity)this.context).startActivityForResult(this.intent, 60234);
      }
      else
      {
        WeShopAroundDetailView localWeShopAroundDetailView = new WeShopAroundDetailView(this.context);
        localWeShopAroundDetailView.setLayoutParams(this.layoutParams);
        localWeShopAroundDetailView.setData((BaseActivity)this.context, localAroundShopDetailResult.shopDetail);
        this.container.addView(localWeShopAroundDetailView);
      }
    }
    else
    {
      ActionRouter.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
    }
    // The dialog is dismissed on every path here. Loading errors may already have dismissed it
    // once.
    this.progressDialog.dismiss();
    super.onPostExecute(localAroundShopDetailResult);
  }

  /**
   * The progress dialog is shown at construction, so the task must be created on the UI thread.
   */
  public AroundShopDetailTask(Context paramContext, ActionItem paramActionItem, int paramInt1, int paramInt2, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.actionItem = paramActionItem;
    this.context = paramContext;
    this.mode = paramInt1;
    this.innerItem = paramInnerItem;
    this.container = paramLayoutRelative;
    this.layoutParams = paramLayoutParams;
    this.shopId = paramInt2;
    this.progressDialog = LoadingDialog.create(paramContext);
    this.progressDialog.show();
  }

  /**
   * Runs on the worker thread and returns null when offline or on error. onPostExecute then shows
   * the error message.
   */
  private AroundShopDetailResult loadShopDetail()
  {
    try
    {
      if (DensityUtil.isNetworkAvailable(this.context))
      {
        Context localContext = this.context;
        String str1 = this.actionItem.actionParam;
        int i = this.shopId;
        // The request uses shopId as locId. The action parameter read above is not used.
        String str2 = ServerConfig.getBaseUrl(localContext, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.pageSuffix + "?locId=" + i + ServerConfig.getCommonParams(localContext);
        this.result = new AroundShopDetailResult(HttpClient.request(localContext, str2, 0, true, false));
      }
      else
      {
        // This shows a message from the background thread, which depends on showMessage being
        // callable off the UI thread.
        ActionRouter.showError((Activity)this.context, this.context.getString(R.string.around_no_network), null);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.progressDialog.dismiss();
    }
    return this.result;
  }
}
