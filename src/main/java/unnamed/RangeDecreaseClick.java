/*
 * Lowers a range input's number by one but never below 1, and resets non-numeric text to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.component.MyRange;

public final class RangeDecreaseClick
  implements View.OnClickListener
{
  private MyRange range;

  public RangeDecreaseClick(MyRange myRange)
  {
    this.range = myRange;
  }

  public final void onClick(View v)
  {
    try
    {
      int value = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
      // Example: "5" becomes "4", while "1" or "0" stay as they are; the caret then moves to the
      // end of the text.
      if (value > 1)
      {
        MyRange.getInput(this.range).setText(value - 1 + "");
        MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
      }
      if (MyRange.getDecreaseListener(this.range) != null)
      {
        MyRange.getDecreaseListener(this.range);
        Integer.parseInt(MyRange.getInput(this.range).getText().toString());
      }
    }
    catch (NumberFormatException e)
    {
      MyRange.getInput(this.range).setText("1");
      MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
    }
  }
}
