package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3719776.component.MyRange;

import java.math.BigInteger;

/**
 * Keeps the range input to five characters and no more than the range maximum, and reports each
 * parsed value.
 */
public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	public final void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		// Text is cut to five characters, for example "123456" becomes "12345".
		if (charSequence.length() > 5)
			MyRange.getInput(this.range).setText(charSequence.subSequence(0, 5));
		// Text over the maximum is replaced by the maximum itself, so with a maximum of 50, "75"
		// becomes "50"; the text before the cut may be longer than an int holds.
		if ((charSequence.length() != 0)
				&& (new BigInteger(charSequence.toString()).compareTo(BigInteger.valueOf(MyRange.getMax(this.range))) > 0))
			MyRange.getInput(this.range).setText("" + MyRange.getMax(this.range));
		MyRange.getInput(this.range).setSelection(
				MyRange.getInput(this.range).getText().length());
	}

	public final void beforeTextChanged(CharSequence charSequence,
			int start, int count, int after) {
	}

	public final void afterTextChanged(Editable editable) {
		try {
			// Blank or non-numeric text is not reported to the change listener.
			if (MyRange.getChangeListener(this.range) != null)
				MyRange.getChangeListener(this.range).onProgressChanged(Integer.parseInt(MyRange.getInput(this.range).getText().toString()));
		} catch (NumberFormatException e) {
		}
	}
}
