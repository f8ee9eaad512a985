package unnamed;

import android.content.DialogInterface;

/**
 * No to the question whether to exit: the app goes on.
 */
final class ContinueClickListener implements DialogInterface.OnClickListener {
	ContinueClickListener(HtmlModeTouchListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
