package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3719776.view.ActionView;

/**
 * Editor action listener that never consumes the event.
 */
public final class IgnoreEditorActionA
  implements TextView.OnEditorActionListener
{
  public IgnoreEditorActionA(ActionView paramActionView)
  {
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Returning false lets the default action run.
    return false;
  }
}
