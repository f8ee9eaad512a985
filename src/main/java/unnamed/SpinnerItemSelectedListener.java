package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.view.ActionView;

import java.util.ArrayList;

/**
 * When a source spinner changes, fetches the catalog options for the target field and reloads its
 * spinner.
 */
public final class SpinnerItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final ActionView view;
  private FieldHolder itemA;
  private FieldHolder itemB;

  public SpinnerItemSelectedListener(ActionView paramActionView, FieldHolder paramTarget, FieldHolder paramSource)
  {
    this.view = paramActionView;
    this.itemA = paramTarget;
    this.itemB = paramSource;
  }

  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      BaseActivity localBaseActivity = ActionView.getActivity(this.view);
      int i = ActionView.getAction(this.view).zid;
      int j = ActionView.getAction(this.view).actionId;
      String catalogId = this.itemA.item.catalogId;
      // paramInt indexes the source options, so they must match the spinner's order.
      String value = ((FieldOption)this.itemB.options.get(paramInt)).value;
      String sourceId = ActionView.getAction(this.view).sourceId;
      String actionParam = ActionView.getAction(this.view).actionParam;
      ActionItem localActionItem = ActionView.getAction(this.view);
      // The query holds the action, zone and catalog IDs, with common params after.
      String url = ServerConfig.getBaseUrl(localBaseActivity, localActionItem.site) + "/action/Catalog." + ServerConfig.pageSuffix + "?ActionID=" + j + "&ZID=" + i + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(localBaseActivity);
      if (sourceId != null)
        url = url + "&SourceID=" + sourceId;
      if (value != null)
        url = url + "&CataValue=" + value;
      // actionParam is appended raw, so it has to bring its own leading "&".
      if (actionParam != null)
        url = url + actionParam;
      // A negative cache time turns caching off.
      OptionList optionList = new OptionList(HttpClient.request(localBaseActivity, url, localActionItem.cacheTime, localActionItem.cacheTime >= 0, false));
      if (!optionList.status.success)
      {
        String message = optionList.status.message;
        // Posting to the handler puts the toast on the view's handler thread.
        this.view.handler.post(new ToastRunnable(this, message));
      }
      else
      {
        // A target that is not a spinner has nothing to reload.
        if (!(this.itemA.input instanceof Spinner))
          return;
        Spinner localSpinner = (Spinner)this.itemA.input;
        int k = optionList.options.size();
        ArrayList options = this.itemA.options;
        // The target options are replaced, so later index lookups follow the new list.
        options.clear();
        ArrayList labels = new ArrayList();

        for (int m = 0; m < k; m++)
        {
          options.add(optionList.options.get(m));
          labels.add(((FieldOption)optionList.options.get(m)).label);
        }

        ArrayAdapter localArrayAdapter = new ArrayAdapter(ActionView.getActivity(this.view), 2130903215, (String[])labels.toArray(new String[0]));
        localArrayAdapter.setDropDownViewResource(2130903215);
        localSpinner.setAdapter(localArrayAdapter);
      }
    }
    catch (Exception localException)
    {
      // Any failure, the network included, ends as a toast of the exception message.
      this.view.handler.post(new ErrorToastRunnable(this, localException));
    }
  }

  public final void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
