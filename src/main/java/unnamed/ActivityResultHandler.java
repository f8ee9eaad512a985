package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3719776.view.ActionView;

/**
 * Passes activity results to the view, holding them until the view has loaded.
 */
public final class ActivityResultHandler
  implements ActivityResultListener
{
  private ActionView view;

  public ActivityResultHandler(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // Only RESULT_OK is handled; cancels are dropped.
    if (resultCode == Activity.RESULT_OK)
      // results that arrive before the view is loaded are kept until it is
      if (!ActionView.isLoaded(this.view))
      {
        // Only one result is held; a later one replaces it.
        ActionView.setRequestCode(this.view, requestCode);
        ActionView.setResultCode(this.view, resultCode);
        ActionView.setResultData(this.view, intent);
        ActionView.setResultPending(this.view, Boolean.valueOf(true));
      }
      else
      {
        ActionView.setResultPending(this.view, Boolean.valueOf(false));
        this.view.handleActivityResult(requestCode, resultCode, intent);
      }
  }
}
