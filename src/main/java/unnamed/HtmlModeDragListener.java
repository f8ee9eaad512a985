/*
 * Touch handling for the floating bar in html mode. The start Y, moved and dragging flags live on
 * the activity and are shared with HtmlModeTouchListener, which drives the same flags from its own
 * view. A move is applied only past a 5 px threshold and is clamped between the parent's top and
 * the activity's bottom limit.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.HtmlModeActivity;

/**
 * Drags the menu button vertically in step with this view, the floating bar. A tap, not a drag,
 * collapses to the mini bar.
 */
final class HtmlModeDragListener implements View.OnTouchListener
{
	private HtmlModeSetupTask owner;
	
	HtmlModeDragListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
      switch (motionEvent.getAction())
      {
      case MotionEvent.ACTION_DOWN:
        // Raw screen Y is used rather than view-relative Y because the view itself moves during
        // the drag, so relative coordinates would shift under the finger.
        HtmlModeActivity.setStartY(owner.holder.activity, (int)motionEvent.getRawY());
        HtmlModeActivity.setMoved(owner.holder.activity, false);
        HtmlModeActivity.setDragging(owner.holder.activity, true);
        break;
      case MotionEvent.ACTION_MOVE:
          // Offset since the last applied move, since startY is reset after each one.
          int offsety = (int)motionEvent.getRawY() - HtmlModeActivity.getStartY(owner.holder.activity);
      	  int menuLeft = HtmlModeActivity.getMenuButton(owner.holder.activity).getLeft();
          int left = view.getLeft();
          int top = view.getTop() + offsety;
          int menuRight = HtmlModeActivity.getMenuButton(owner.holder.activity).getRight();
          int right = view.getRight();
          int bottom = offsety + view.getBottom();
          // Moves of 5 px or less are skipped without resetting startY, so they add up: a 3 px
          // move is ignored, a further 4 px gives offset 7 and the bar moves 7 px. canDrag must
          // also be true.
          if ((HtmlModeActivity.canDrag(owner.holder.activity)) && ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom - view.getBottom()) > 5)))
          {
            // Pin to the top and keep the height: top -12 with height 80 becomes top 0, bottom 80.
            if (top < 0)
            {
              top = 0;
              bottom = 0 + view.getHeight();
            }
            // Pin to the bottom limit: with limit 1000, height 80 and bottom 1010, bottom becomes
            // 1000 and top 920.
            if (bottom > HtmlModeActivity.getBottomLimit(owner.holder.activity))
            {
              bottom = HtmlModeActivity.getBottomLimit(owner.holder.activity);
              top = bottom - view.getHeight();
            }
            // layout() sets the bounds directly; left and right keep their current values, so only
            // vertical position changes.
            view.layout(left, top, right, bottom);
            // The menu button follows the same vertical bounds.
            HtmlModeActivity.getMenuButton(owner.holder.activity).layout(menuLeft, top, menuRight, bottom);
            // Rebased only after an applied move, which keeps later offsets incremental.
            HtmlModeActivity.setStartY(owner.holder.activity, (int)motionEvent.getRawY());
            HtmlModeActivity.setMoved(owner.holder.activity, true);
          }
      	break;
      default:
        break;
      case MotionEvent.ACTION_UP:
    	// Swaps to the mini bar only after a tap, not a drag, and when the mini bar is hidden.
    	if (!HtmlModeActivity.isMoved(owner.holder.activity) && HtmlModeActivity.getMiniBar(owner.holder.activity).getVisibility() != 0) 
    	{
    		HtmlModeActivity.getMiniBar(owner.holder.activity).setVisibility(View.VISIBLE);
    		HtmlModeActivity.getMenuButton(owner.holder.activity).setVisibility(View.GONE);
    		HtmlModeActivity.getFloatingBar(owner.holder.activity).setVisibility(View.GONE);
    	}
    	// Cleared on every up, whether the gesture was a tap or a drag.
    	HtmlModeActivity.setDragging(owner.holder.activity, false);
    	break;
      }
      // The event is never consumed, so the view's own touch handling also receives it.
      return false;
    }
}
