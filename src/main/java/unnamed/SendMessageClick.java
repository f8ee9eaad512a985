/*
 * Handles the send button. When the message component has a send listener, it calls onSend and
 * then hides the soft keyboard for the input view's window; with no listener the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.component.MySendMessage;

public final class SendMessageClick
  implements View.OnClickListener
{
  private MySendMessage message;

  public SendMessageClick(MySendMessage mySendMessage)
  {
    this.message = mySendMessage;
  }

  public final void onClick(View v)
  {
    if (MySendMessage.getSendListener(this.message) != null)
    {
      MySendMessage.getSendListener(this.message).onSend();
      MySendMessage.getInputMethodManager(this.message).hideSoftInputFromWindow(MySendMessage.getInputView(this.message).getWindowToken(), 0);
    }
  }
}
