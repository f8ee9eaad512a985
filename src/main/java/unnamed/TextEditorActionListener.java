/*
 * Editor action listener for text inputs that ignores the action view and returns false, leaving
 * every editor action to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3719776.view.ActionView;

public final class TextEditorActionListener
  implements TextView.OnEditorActionListener
{
  public TextEditorActionListener(ActionView actionView)
  {
  }

  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    return false;
  }
}
