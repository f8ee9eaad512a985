/*
 * Menu handler that switches NoOptimize between 0 and 1 in the "htmlshow" preferences, updates the
 * item title and reloads from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ContentShowView;

public final class OptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public  OptimizeToggleListener(ContentShowView view){
		this.view=view;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				view.context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		int current = p.getInt("NoOptimize", 0);
		// (current+1)%2 turns 0 into 1 and 1 into 0; another stored value such as 5 becomes 0.
		int newMode = (current + 1) % 2;
		editor.putInt("NoOptimize", newMode);
		editor.commit();
		if (newMode == 0)
			item.setTitle(view.context.getString(R.string.offOP));
		else
			item.setTitle(view.context.getString(R.string.openOP));
		// Resetting to page 1 makes ContentHtmlLoader start a new content buffer.
		view.CurrentPage = 1;
		Thread td=new Thread(view.loadContent);
		td.start();
		return false;
	}
}
