/*
 * Keeps a comma-terminated string of checked option values per field name, such as "a,b,", in the
 * action view's list of checked values. Checking a box appends its option value to this field's
 * entry, and unchecking removes that value from the entry.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3719776.view.ActionView;

public final class CheckBoxChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private FormField item;
  private ActionView view;

  public CheckBoxChangeListener(ActionView actionView, FormField field)
  {
    this.view = actionView;
    this.item = field;
  }

  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
  {
    // Each checkbox carries its FieldOption as its tag.
    FieldOption option = (FieldOption)compoundButton.getTag();
    if (isChecked)
    {
      // An entry is created only when the list is empty; otherwise the value is appended only to
      // entries named after this field.
      if ((ActionView.getCheckedValues(this.view) != null) && (ActionView.getCheckedValues(this.view).size() > 0))
      {
        for (int i = 0; i < ActionView.getCheckedValues(this.view).size(); i++)
        {
          // Whole values are compared, each between commas, so a value that is only part of
          // another one in the list is still added.
          if ((((StringPair)ActionView.getCheckedValues(this.view).get(i)).first.equals(this.item.name)) && (("," + ((StringPair)ActionView.getCheckedValues(this.view).get(i)).second).indexOf("," + option.value + ",") < 0))
          {
            StringPair appended = (StringPair)ActionView.getCheckedValues(this.view).get(i);
            // Example: "a," with value "b" becomes "a,b,".
            appended.second = (appended.second + option.value + ",");
          }
        }
      }
      else
      {
        ActionView.getCheckedValues(this.view).add(new StringPair(this.view, this.item.name, option.value + ","));
      }
    }
    else
    {
      for (int j = 0; j < ActionView.getCheckedValues(this.view).size(); j++)
      {
        // This test finds the value anywhere in the string, but the replace below removes only a
        // whole match. Example: unchecking "b" leaves "x,ab," unchanged, and turns "a,b," into
        // "a,".
        if ((((StringPair)ActionView.getCheckedValues(this.view).get(j)).first.equals(this.item.name)) && (((StringPair)ActionView.getCheckedValues(this.view).get(j)).second.indexOf(option.value) >= 0))
        {
          StringPair removed = (StringPair)ActionView.getCheckedValues(this.view).get(j);
          // Removes the whole value "value," only, not the end of a longer value.
          removed.second = ("," + removed.second).replace("," + option.value + ",", ",").substring(1);
        }
      }
    }
  }
}
