/*
 * Links two spinners of an action view. Choosing an option in the source spinner asks the server's
 * Catalog action for the target field's options, filtered by the chosen value, and refills the
 * target spinner with them. Each selection starts its own thread, and every UI change, including
 * the error toasts, is posted to the view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

import java.util.ArrayList;

public final class SpinnerItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final ActionView view;
  /**
   * The field whose spinner gets refilled.
   */
  private FieldHolder itemA;
  /**
   * The field whose option list the selected position indexes.
   */
  private FieldHolder itemB;

  public SpinnerItemSelectedListener(ActionView actionView, FieldHolder target, FieldHolder source)
  {
    this.view = actionView;
    this.itemA = target;
    this.itemB = source;
  }

  /** The choice that the target takes once it is refilled, or -1 for its first. */
  public int restore = -1;

  public final void onItemSelected(AdapterView adapterView, View v, final int position, long id)
  {
    // The catalog is asked for on a worker thread; the target is refilled on the view's handler.
    new Thread(new Runnable() {
    public void run()
    {
      try
      {
        BaseActivity baseActivity = ActionView.getActivity(view);
        String catalogId = itemA.item.catalogId;
        // position indexes the source options, so they must match the spinner's order.
        String value = ((FieldOption)itemB.options.get(position)).value;
        String sourceId = ActionView.getAction(view).sourceId;
        String actionParam = ActionView.getAction(view).actionParam;
        ActionItem actionItem = ActionView.getAction(view);
        // Example: with actionId 5, zid 7 and catalogId 3 the query starts
        // "?ActionID=5&ZID=7&CataLogID=3". The common params follow, then the optional SourceID,
        // CataValue and raw actionParam.
        String url = ServerConfig.getBaseUrl(baseActivity, actionItem.site) + "/action/Catalog." + ServerConfig.pageSuffix + "?ActionID=" + actionItem.actionId + "&ZID=" + actionItem.zid + "&CataLogID=" + catalogId + ServerConfig.getCommonParams(baseActivity);
        if (sourceId != null)
          url = url + "&SourceID=" + sourceId;
        if (value != null)
          url = url + "&CataValue=" + value;
        if (actionParam != null)
          url = url + actionParam;
        // The cache time is passed together with a flag that is true when the cache time is not
        // negative.
        OptionList optionList = new OptionList(HttpClient.request(baseActivity, url, actionItem.cacheTime, actionItem.cacheTime >= 0, false));
        if (!optionList.status.success)
        {
          String message = optionList.status.message;
          view.handler.post(new ToastRunnable(SpinnerItemSelectedListener.this, message));
        }
        else
        {
          final OptionList loaded = optionList;
          view.handler.post(new Runnable() {
          public void run()
          {
            // The target has to still be a Spinner when this runs; otherwise the loaded options
            // are dropped.
            if (!(itemA.input instanceof Spinner))
              return;
            Spinner spinner = (Spinner)itemA.input;
            int count = loaded.options.size();
            ArrayList options = itemA.options;
            // The target's own option list is cleared and refilled in place, so its positions
            // match the labels in the new adapter.
            options.clear();
            ArrayList labels = new ArrayList();

            for (int m = 0; m < count; m++)
            {
              options.add(loaded.options.get(m));
              labels.add(((FieldOption)loaded.options.get(m)).label);
            }

            ArrayAdapter arrayAdapter = new ArrayAdapter(ActionView.getActivity(view), R.layout.spinner_item, (String[])labels.toArray(new String[0]));
            arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(arrayAdapter);
            // restore applies once and is then reset to -1; a value outside 0 to count - 1 is
            // ignored.
            if (restore >= 0 && restore < count)
              spinner.setSelection(restore);
            restore = -1;
          }
          });
        }
      }
      catch (Exception e)
      {
        view.handler.post(new ErrorToastRunnable(SpinnerItemSelectedListener.this, e));
      }
    }
    }).start();
  }

  public final void onNothingSelected(AdapterView adapterView)
  {
  }
}
