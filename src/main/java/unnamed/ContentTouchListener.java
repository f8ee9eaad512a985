/*
 * Lets the user drag a toolbar view up and down, moving the menu with it, and treats a touch
 * without a drag as a back action. The view's webviewtool_y, canscroll and change fields carry
 * state between events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
	private ContentShowView view;

	public ContentTouchListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// DOWN records the start Y and enables dragging; UP with no drag goes back or finishes the
		// activity; MOVE shifts the view by the change in Y.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.webviewtool_y = (int) event.getRawY();
			view.canscroll = true;
			view.change = false;
			break;
		case MotionEvent.ACTION_UP:
			if(!view.change){
				if (view.historyback.size() > 1) {
					view.back();
				} else{
					view.context.finish();
				}
			}
			view.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int Y = (int) event.getRawY();
			int moveY = Y - view.webviewtool_y;
			int left =v.getLeft();
			int menuLeft =view.menu.getLeft();
			int top =v.getTop() +moveY;
			int right =v.getRight();
			int menuRight =view.menu.getRight();
			int bottom =v.getBottom() +moveY;
			if (view.canscroll== true) {
				// Moves of 5 pixels or less are ignored, so small jitter still counts as a tap.
				if (Math.abs(top - v.getTop()) > 5 | Math.abs(bottom- v.getBottom()) >5) {	
					// Keeps the view on screen: with height 100 and screenHeight 800, a computed
					// bottom of 850 becomes bottom 800 and top 700.
					if (top< 0) {
						top = 0;
						bottom = 0+v.getHeight();
					}
					if (bottom> view.screenHeight) {
						bottom = view.screenHeight;
						top = bottom -v.getHeight();
					}
					v.layout(left, top, right, bottom);
					view.menu.layout(menuLeft, top, menuRight, bottom);
					// The reference Y is reset after each applied move, so moveY is measured from
					// the last move, not from touch-down.
					view.webviewtool_y = (int) event.getRawY();
				    view.change=true;
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed, so other handlers on the view still receive
		// it.
		return  false;
	}
}
