/*
 * Copies the current values of an action view's form fields into a bundle, keyed by each field's
 * item name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3719776.view.ActionView;

import java.util.Iterator;

public final class ActionFieldSaver
  implements StateSavable
{
  private ActionView view;

  public ActionFieldSaver(ActionView actionView)
  {
    this.view = actionView;
  }

  @Override
  public final void saveState(Bundle bundle)
  {
    // Text inputs store their string and spinners their selected position; inputs of any other
    // kind are skipped, and a repeated name overwrites the earlier entry.
    Iterator iterator = ActionView.getFields(this.view).iterator();
    while (iterator.hasNext())
    {
      FieldHolder field = (FieldHolder)iterator.next();
      if ((field.input instanceof EditText))
        bundle.putString(field.item.name, ((EditText)field.input).getText().toString());
      else if ((field.input instanceof Spinner))
        bundle.putInt(field.item.name, ((Spinner)field.input).getSelectedItemPosition());
    }
  }
}
