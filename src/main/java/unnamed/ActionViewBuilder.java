/*
 * Fills an ActionView once its group data is available, then sets the header title, marks the view
 * loaded and replays any activity result that arrived earlier. Display type 0 lays out each form
 * field and a right-aligned row of buttons, one per group action, each of which submits the
 * group's fields. Any other display type hands the whole group to addGroupContent.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

import java.util.ArrayList;

public final class ActionViewBuilder
  implements Runnable
{
  final ActionView view;

  public ActionViewBuilder(ActionView actionView)
  {
    this.view = actionView;
  }

  public final void run()
  {
    if (ActionView.getGroup(this.view).displayType == 0)
    {
      int i = ActionView.getGroup(this.view).fields.size();
      for (int j = 0; j < i; j++)
      {
        try
        {
          // Each field is passed with its index j, and the fields after one that fails are still
          // built.
          ActionView.addField(this.view, ActionView.getContainer(this.view), (FormField)ActionView.getGroup(this.view).fields.get(j), j);
        }
        catch (Exception e)
        {
          // a field that cannot be built is skipped
        }
      }
      ActionView.finishFields(this.view);
      // The layout parameters set here are replaced by the ones passed to addView below.
      LinearLayout buttonLayout = new LinearLayout(ActionView.getActivity(this.view));
      buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
      buttonLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
      if ((ActionView.getGroup(this.view).actions != null) && (ActionView.getGroup(this.view).actions.size() > 0))
        for (int k = 0; k < ActionView.getGroup(this.view).actions.size(); k++)
        {
          Button button = new Button(ActionView.getActivity(this.view));
          button.setBackgroundResource(R.drawable.form_button);
          button.setTextColor(this.view.getResources().getColor(R.color.form_button_text));
          button.setText(((ActionItem)ActionView.getGroup(this.view).actions.get(k)).title);
          button.setTextSize(20.0F);
          button.setPadding(60, 15, 60, 15);
          ActionItem actionItem = (ActionItem)ActionView.getGroup(this.view).actions.get(k);
          ArrayList arrayList = ActionView.getGroup(this.view).fields;
          button.setOnClickListener(new CatalogItemClick(this, actionItem, arrayList));
          LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          buttonParams.setMargins(0, 20, 8, 0);
          buttonLayout.addView(button, buttonParams);
          // The row is removed and added again on each pass, so it ends up in the container once,
          // after the fields, holding every button built so far.
          ActionView.getContainer(this.view).removeView(buttonLayout);
          ActionView.getContainer(this.view).addView(buttonLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
    else
      ActionView.addGroupContent(this.view, ActionView.getContainer(this.view), ActionView.getGroup(this.view));
    ActionView.getActivity(this.view).setHeaderTitle(ActionView.getGroup(this.view).title, null);
    // Once loaded is set, later results go straight to handleActivityResult; a result stored
    // before loading is replayed here once and its pending flag is cleared.
    ActionView.setLoaded(this.view, Boolean.valueOf(true));
    if (ActionView.isResultPending(this.view))
    {
      this.view.handleActivityResult(ActionView.getRequestCode(this.view), ActionView.getResultCode(this.view), ActionView.getResultData(this.view));
      ActionView.setResultPending(this.view, Boolean.valueOf(false));
    }
  }
}
