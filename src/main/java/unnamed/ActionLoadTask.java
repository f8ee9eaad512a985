/*
 * Loads an action's result in the background, then either starts a new BaseActivity carrying it or
 * embeds an ActionView showing it in a given container. The constructor shows a loading dialog at
 * once, doInBackground calls loadResult on a worker thread, and onPostExecute reads the stored
 * result field on the main thread. There it shows an error when the result is null or
 * unsuccessful, and it always dismisses the dialog.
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
import cn.zhui.client3719776.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
  private ActionItem action;
  private Context context;
  private String param;
  private int shareType;
  private ActionGroup result;
  private int mode;
  private Intent intent;
  private InnerItem innerItem;
  /**
   * Created and shown in the constructor, so the task has to be built on the UI thread; it is
   * dismissed at the end of onPostExecute.
   */
  private LoadingDialog progressDialog;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadResult();
  }

  @Override
  protected final void onPostExecute(Object loaded)
  {
    ActionGroup actionGroup = (ActionGroup)loaded;
    // The result is null when loading threw, which leads to the generic load-error message below.
    if (result != null)
    {
      if (result.status.success)
      {
        // a non-negative mode opens a new activity, a negative one embeds the view
        if (mode >= 0)
        {
          intent = new Intent(context, BaseActivity.class);
          intent.putExtra("ApiFormShowList", result);
          intent.putExtra("ActionItem", action);
          intent.putExtra("ZID", action.zid);
          intent.putExtra("ActionID", action.actionId);
          intent.putExtra("SourceID", action.sourceId);
          intent.putExtra("ActionParam", action.actionParam);
          intent.putExtra("InnerItem", innerItem);
          intent.putExtra("ShareType", shareType);
          // Without keepHistory the new activity gets FLAG_ACTIVITY_NO_HISTORY and leaves no
          // back-stack entry once the user moves away from it.
          if (!action.keepHistory)
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          // Mode 0 starts the activity without waiting for a result, and mode 1 waits for one
          // under request code 60234; any larger mode builds the intent but starts nothing.
          if (mode == 0)
            context.startActivity(intent);
          else if (mode == 1)
            ((Activity)context).startActivityForResult(intent, 60234);
        }
        else
        {
          // Embedding needs the context to be a BaseActivity, and needs a non-null container and
          // layoutParams.
          ActionView actionView = new ActionView(context);
          actionView.setLayoutParams(layoutParams);
          actionView.bind((BaseActivity)context, action, result, 0);
          container.addView(actionView);
        }
      }
      else
        ActionRouter.showError((Activity)context, result.status.message, result.status);
    }
    else
      ActionRouter.showError((Activity)context, context.getString(R.string.load_error), null);
    progressDialog.dismiss();
    super.onPostExecute(actionGroup);
  }

  public ActionLoadTask(Context context, ActionItem actionItem, String param, int shareType, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.action = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = layoutRelative;
    this.layoutParams = layoutParams;
    this.shareType = shareType;
    this.param = param;
    this.progressDialog = LoadingDialog.create(this.context);
    this.progressDialog.show();
  }

  private ActionGroup loadResult()
  {
    try
    {
      // The extra param string is appended to the action's own actionParam before the request.
      this.result = ApiClient.loadAction(this.context, this.action.zid, this.action.actionId, this.action.sourceId, this.action.actionParam + this.param, this.action, false);
      return this.result;
    }
    catch (Exception e)
    {
      // A failure leaves result as it was, null on a first run, and onPostExecute then reports it
      // as a load error.
      e.printStackTrace();
    }
    return this.result;
  }
}
