package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.view.ContentShowView;

/**
 * Keeps the chosen text size (small, medium, large) and shows the content from page 1 in it.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private final TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ContentShowView view = listener.view;
		// which indexes SIZES, so the dialog's items must be listed in the same order: small,
		// medium, large.
		view.p.edit().putInt("txtSize", SIZES[which]).commit();
		view.dialog.dismiss();
		// The content always reloads from page 1, on a new thread rather than the UI thread.
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
	}
}
