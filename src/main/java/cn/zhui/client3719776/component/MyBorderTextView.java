/*
 * A centred, padded TextView that draws a 3 px frame over its text in onDraw. The frame colour
 * comes from the checked flag. The text colour is set each time setEnabled is called.
 */
package cn.zhui.client3719776.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A choice as a text in a frame: red when checked, grey otherwise, and faded when it cannot be
 * chosen.
 */
public class MyBorderTextView extends TextView {
	private final Paint paint = new Paint();
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setPadding(20, 10, 20, 10);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	public boolean isCheckedState() {
		return checked;
	}

	/**
	 * The frame changes colour only at the next draw, because this method does not call
	 * invalidate().
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Until setEnabled is first called, the text keeps the TextView's default colour.
		setTextColor(enabled ? Color.rgb(34, 34, 34) : Color.rgb(187, 187, 187));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(checked ? Color.rgb(221, 34, 34) : Color.rgb(170, 170, 170));
		// Drawn after super.onDraw, so the frame lies over the text and is inset 1 px at the left
		// and top and 2 px at the right and bottom.
		canvas.drawRect(1, 1, getWidth() - 2, getHeight() - 2, paint);
	}
}
