/*
 * Menu handler that switches ShowImg between 0 and 1 in the "htmlshow" preferences, updates the
 * item title and reloads from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ContentShowView;

public final class ShowImageToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public  ShowImageToggleListener(ContentShowView view){
		this.view=view;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				view.context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		// An unset value defaults to 1, so the first tap stores 0 and the item shows the offImage
		// title.
		int current = p.getInt("ShowImg", 1);
		int newMode = (current + 1) % 2;
		editor.putInt("ShowImg", newMode);
		editor.commit();
		if (newMode == 0)
			item.setTitle(view.context.getString(R.string.offImage));
		else
			item.setTitle(view.context.getString(R.string.openImage));
		// Resetting to page 1 makes ContentHtmlLoader start a new content buffer.
		view.CurrentPage = 1;
		Thread td=new Thread(view.loadContent);
		td.start();
		return false;
	}
}
