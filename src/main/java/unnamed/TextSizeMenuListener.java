/*
 * Menu handler that opens a single-choice dialog of small, medium and large text sizes. The size
 * stored as txtSize in the "htmlshow" preferences is preselected. TextSizeChoiceListener handles
 * the choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView view;
	public TextSizeMenuListener(ContentShowView view) {
		this.view=view;
	}
	@Override
	@SuppressWarnings("deprecation")
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				view.context.MODE_PRIVATE);
		// The stored value is an Android text-appearance style id; it defaults to Small when
		// unset.
		int textSize = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		int checkedItem;
		// Maps the style id to a list index: Small gives 0, Medium gives 1, and any other id,
		// Large or unknown, gives 2.
		if (textSize == android.R.style.TextAppearance_Small) {
			checkedItem = 0;
		} else if (textSize == android.R.style.TextAppearance_Medium) {
			checkedItem = 1;
		} else {
			checkedItem = 2;
		}
		CharSequence[] sizes = new CharSequence[] {
				view.context.getString(R.string.smallfont),
				view.context.getString(R.string.medfont),
				view.context.getString(R.string.bigfont) };
		// show() both displays and returns the dialog, which is kept in view.dialog.
		view.dialog = new android.app.AlertDialog.Builder(view.context)
				.setIcon(R.drawable.sp_icon)
				.setTitle(R.string.fontsize)
				.setSingleChoiceItems(sizes, checkedItem,
						new TextSizeChoiceListener(this))
				.show();
		return false;
	}
}
