/*
 * Touch handling for the view paired with the floating bar in html mode: a vertical drag moves
 * both together, while a tap acts as back. A tap goes back one web page if there is history;
 * otherwise it asks whether to exit. Start Y, moved and dragging flags are kept on the activity
 * and shared with HtmlModeDragListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.R;

final class HtmlModeTouchListener implements View.OnTouchListener
{
	/**
	 * Read by ExitDialogClickListener to reach the activity.
	 */
	final HtmlModeSetupTask owner;
	
	HtmlModeTouchListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
    public final boolean onTouch(View v, MotionEvent motionEvent)
    {
      switch (motionEvent.getAction())
   	  {
   	  case MotionEvent.ACTION_DOWN:
   	    // Raw Y is recorded as the drag origin, and moved is reset so an up event without a move
   	    // counts as a tap.
   	    HtmlModeActivity.setStartY(this.owner.holder.activity, (int)motionEvent.getRawY());
   	    HtmlModeActivity.setDragging(this.owner.holder.activity, true);
   	    HtmlModeActivity.setMoved(this.owner.holder.activity, false);
   	    break;
   	  case MotionEvent.ACTION_MOVE:
   		  int offsety = (int)motionEvent.getRawY() - HtmlModeActivity.getStartY(this.owner.holder.activity);
   		  int left = v.getLeft();
          int barLeft = HtmlModeActivity.getFloatingBar(this.owner.holder.activity).getLeft();
          int top = v.getTop() + offsety;
          int right = v.getRight();
          int barRight = HtmlModeActivity.getFloatingBar(this.owner.holder.activity).getRight();
          int bottom = offsety + v.getBottom();
          // Same rule as the floating bar: moves of 5 px or less collect until they pass the
          // threshold, and canDrag must be true.
          if ((HtmlModeActivity.canDrag(this.owner.holder.activity)) && ((Math.abs(top - v.getTop()) > 5) || (Math.abs(bottom - v.getBottom()) > 5)))
          {
            // Pin to the top, keeping the height.
            if (top < 0)
            {
              top = 0;
              bottom = 0 + v.getHeight();
            }
            // Pin to the bottom limit: limit 1000, height 80 and bottom 1010 give bottom 1000, top
            // 920.
            if (bottom > HtmlModeActivity.getBottomLimit(this.owner.holder.activity))
            {
              bottom = HtmlModeActivity.getBottomLimit(this.owner.holder.activity);
              top = bottom - v.getHeight();
            }
            v.layout(left, top, right, bottom);
            // The floating bar takes the same top and bottom but keeps its own left and right.
            HtmlModeActivity.getFloatingBar(this.owner.holder.activity).layout(barLeft, top, barRight, bottom);
            HtmlModeActivity.setStartY(this.owner.holder.activity, (int)motionEvent.getRawY());
            HtmlModeActivity.setMoved(this.owner.holder.activity, true);
          }
   	  // A move falls through into default, which only breaks, so it never reaches the up branch.
   	  default:
        break;
     case MotionEvent.ACTION_UP:
    	// A drag ends here; only a tap goes on to back or the exit question.
    	if (HtmlModeActivity.isMoved(this.owner.holder.activity)) 
    	{
    		HtmlModeActivity.setDragging(this.owner.holder.activity, false);
            return false;
    	}
        // Tap with history: go back one page and consume the event. Only the drag path above
        // clears the dragging flag; both tap paths leave it as set on down.
        if (this.owner.holder.activity.webView.canGoBack())
        {
          this.owner.holder.activity.webView.goBack();
          return true;
  	    }
        // No history: ask whether to exit; yes goes to ExitDialogClickListener, no to
        // ContinueClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.holder.activity);
        builder.setIcon(R.drawable.dialog_alert);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.exit_message);
        builder.setPositiveButton(R.string.dialog_yes, new ExitDialogClickListener(this));
        builder.setNegativeButton(R.string.dialog_no, new ContinueClickListener(this));
        builder.show();
      }
      return false;
    }
}
