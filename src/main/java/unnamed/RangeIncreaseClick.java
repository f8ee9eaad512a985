/*
 * Raises a range input's number by one while it is below both 99999 and the range's maximum, and
 * resets non-numeric text to "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.component.MyRange;

public final class RangeIncreaseClick
  implements View.OnClickListener
{
  private MyRange range;

  public RangeIncreaseClick(MyRange myRange)
  {
    this.range = myRange;
  }

  public final void onClick(View v)
  {
    try
    {
      int value = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
      // Example with a maximum of 10: "9" becomes "10", while "10" stays unchanged.
      if (Integer.parseInt(MyRange.getInput(this.range).getText().toString()) < 99999)
      {
        Integer current = Integer.parseInt(MyRange.getInput(this.range).getText().toString());
        int max = MyRange.getMax(this.range);
        // The new text is built from the value read before the checks, so the result is value + 1.
        if (current < max)
          MyRange.getInput(this.range).setText(value + 1 + "");
      }
      // The caret moves to the end whether or not the text changed.
      MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
      if (MyRange.getIncreaseListener(this.range) != null)
      {
        MyRange.getIncreaseListener(this.range);
        Integer.parseInt(MyRange.getInput(this.range).getText().toString());
      }
    }
    catch (NumberFormatException e)
    {
      // Empty or non-numeric text, and numbers too large for an int, end up here.
      MyRange.getInput(this.range).setText("1");
      MyRange.getInput(this.range).setSelection(MyRange.getInput(this.range).getText().length());
    }
  }
}
