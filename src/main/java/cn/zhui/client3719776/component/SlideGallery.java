package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that a slide show turns from any thread: each step moves the selection on the UI
 * thread, and stops at either end.
 */
public class SlideGallery extends Gallery {
	public SlideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollNext() {
		// post runs the step on the UI thread, so a timer thread can call this.
		post(new Runnable() {
			public void run() {
				// The position is read when the step runs, not when it was posted; at the last
				// item nothing moves.
				if (getSelectedItemPosition() < getCount() - 1)
					setSelection(getSelectedItemPosition() + 1, true);
			}
		});
	}

	public void scrollPrevious() {
		post(new Runnable() {
			public void run() {
				// At the first item nothing moves.
				if (getSelectedItemPosition() > 0)
					setSelection(getSelectedItemPosition() - 1, true);
			}
		});
	}
}
