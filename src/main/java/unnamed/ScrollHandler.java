/*
 * Drives a scroll of a MyScrollViewTo's target. Each message adds the step to the offset, and sets
 * the offset to zero when the step is negative and the offset positive or the other way round. It
 * then scrolls the target to that vertical offset and schedules the next message 5 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3719776.component.MyScrollViewTo;

public final class ScrollHandler extends Handler {
	private MyScrollViewTo scrollView;

	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	public final void handleMessage(Message message) {
		// The loop ends when the offset is zero or scrolling is turned off.
		if ((MyScrollViewTo.getOffset(this.scrollView) == 0) || (!MyScrollViewTo.isScrolling(this.scrollView))) {
			return;
		}
		MyScrollViewTo.addOffset(this.scrollView, MyScrollViewTo.getStep(this.scrollView));
		// stop once the offset has passed zero
		if (((MyScrollViewTo.getStep(this.scrollView) < 0) && (MyScrollViewTo.getOffset(this.scrollView) > 0))
				|| ((MyScrollViewTo.getStep(this.scrollView) > 0) && (MyScrollViewTo.getOffset(this.scrollView) < 0)))
			MyScrollViewTo.setOffset(this.scrollView, 0);
		MyScrollViewTo.getScrollTarget(this.scrollView).scrollTo(0, MyScrollViewTo.getOffset(this.scrollView));
		sendEmptyMessageDelayed(0, 5L);
	}
}
