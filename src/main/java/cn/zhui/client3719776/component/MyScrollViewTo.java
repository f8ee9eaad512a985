package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * A scroll view that glides back from an offset to its top, one step every 5 ms.
 */
public class MyScrollViewTo extends ScrollView {
	private final ScrollHandler handler = new ScrollHandler(this);
	private int offset;
	private int step;
	private boolean scrolling;

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Starts the glide from the offset toward 0; the step's sign must be against the offset's. */
	public void scrollBack(int offset, int step) {
		// All three fields are set before the message is sent, so the handler's first step already
		// sees them.
		this.offset = offset;
		this.step = step;
		this.scrolling = true;
		handler.sendEmptyMessage(0);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	/**
	 * Moves the offset by delta; for example, offset 100 with delta -20 five times reaches 0.
	 */
	public static void addOffset(MyScrollViewTo view, int delta) {
		view.offset += delta;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	public static View getScrollTarget(MyScrollViewTo view) {
		// Returns the view itself, for the handler to scroll.
		return view;
	}
}
