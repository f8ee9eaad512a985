/*
 * Checks MyRange's count rules under Robolectric: typed text is held to the maximum and to five
 * digits, and taps on the minus and plus children step the count between one and the maximum. Each
 * test drives the widget's own EditText, fetched once through MyRange.getInput, and reads back
 * either getValue or the shown text.
 */
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client3719776.component.MyRange;

/** The count input's rules: from 1 up to its maximum, five digits at most. */
@RunWith(RobolectricTestRunner.class)
public class RangeTest {
	private final MyRange range = new MyRange(RuntimeEnvironment.getApplication());
	private final EditText input = MyRange.getInput(range);

	/**
	 * Clicks the range's child at that index; the tests use 0 as minus and 2 as plus.
	 */
	private void tap(int child) {
		((LinearLayout) range).getChildAt(child).performClick();
	}

	@Test
	public void typedCountsStayWithinTheMaximumAndFiveDigits() {
		range.setMax(50);
		input.setText("75");
		assertEquals(50, range.getValue());
		range.setMax(99999);
		input.setText("1234567");
		assertEquals("99999", input.getText().toString());
		// Twenty digits overflow even a long, yet the text still settles at the maximum, 99999.
		input.setText("12345678901234567890");
		assertEquals("99999", input.getText().toString());
	}

	@Test
	public void minusStopsAtOneAndResetsWhatIsNoNumber() {
		range.setCount(2);
		tap(0);
		tap(0);
		assertEquals("1", input.getText().toString());
		input.setText("");
		tap(0);
		assertEquals("1", input.getText().toString());
	}

	@Test
	public void plusStopsAtTheMaximum() {
		range.setMax(3);
		range.setCount(2);
		tap(2);
		tap(2);
		assertEquals(3, range.getValue());
	}
}
