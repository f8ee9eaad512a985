/*
 * Editor action listener for password inputs that ignores the action view and returns false,
 * leaving every editor action to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3719776.view.ActionView;

public final class PasswordEditorActionListener
  implements TextView.OnEditorActionListener
{
  public PasswordEditorActionListener(ActionView actionView)
  {
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    return false;
  }
}
