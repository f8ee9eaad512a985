package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/** Marks an option list row while a finger is on it; the tap itself goes on to the row. */
final class OptionTouchListener implements View.OnTouchListener {
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	public boolean onTouch(View row, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			row.setBackgroundColor(Color.parseColor("#C8E6C9"));
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			row.setBackgroundColor(Color.TRANSPARENT);
		// False leaves the touch unconsumed, so the row's click still fires. Moves do not change
		// the colour.
		return false;
	}
}
