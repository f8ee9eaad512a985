/*
 * Builds a horizontal row of a "-" button, a numbers-only input that takes the free width, and a
 * "+" button, with the input starting at "1". The two click handlers and the text watcher are
 * separate classes that receive this view. They reach its input, its maximum and its listeners
 * through the static accessors. getValue turns whatever the input holds into an int.
 */
package cn.zhui.client3719776.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ProgressListener;
import unnamed.RangeDecreaseClick;
import unnamed.RangeIncreaseClick;
import unnamed.RangeTextWatcher;

/**
 * A count input between "-" and "+" buttons, from 1 up to a maximum.
 */
public class MyRange extends LinearLayout {
	private final EditText input;
	/**
	 * Defaults to 99999 until setMax is called. It is only stored here, and the helper classes
	 * read it through getMax.
	 */
	private int max = 99999;
	private ProgressListener decreaseListener;
	private ProgressListener increaseListener;
	private ProgressListener changeListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button decrease = new Button(context);
		decrease.setText("-");
		decrease.setOnClickListener(new RangeDecreaseClick(this));
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText("1");
		input.addTextChangedListener(new RangeTextWatcher(this));
		Button increase = new Button(context);
		increase.setText("+");
		increase.setOnClickListener(new RangeIncreaseClick(this));
		addView(decrease);
		// A width of 0 with weight 1 makes the input fill all the space between the two buttons.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(increase);
	}

	public static EditText getInput(MyRange range) {
		return range.input;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static ProgressListener getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}

	public static ProgressListener getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static ProgressListener getChangeListener(MyRange range) {
		return range.changeListener;
	}

	/** The count shown, 1 when the input holds none. */
	public int getValue() {
		try {
			// Any text that is not an int, such as "" or "3000000000", throws
			// NumberFormatException and so yields 1.
			return Integer.parseInt(input.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setCount(int count) {
		// Goes through setText, which fires the RangeTextWatcher just as typing would.
		input.setText(String.valueOf(count));
	}

	public void setMax(int max) {
		// Does not touch the count already shown.
		this.max = max;
	}

	/**
	 * Only the change listener has a setter here. The helper classes read all three listeners
	 * through the getters above.
	 */
	public void setOnChange(ProgressListener listener) {
		this.changeListener = listener;
	}
}
