/*
 * Menu handler that flips the NightMode flag in the "htmlshow" preferences. It relabels the item
 * to offer the opposite mode. It then reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ContentShowView;

public final class NightModeToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public NightModeToggleListener(ContentShowView view) {
		this.view=view;
	}
   @Override
   public final boolean onMenuItemClick(MenuItem item) {
	   SharedPreferences p = view.context.getSharedPreferences("htmlshow",
				view.context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		boolean HtmlBlack = p.getBoolean("NightMode", false);
		HtmlBlack = !HtmlBlack;
		editor.putBoolean("NightMode", HtmlBlack);
		// commit writes synchronously, so the new value is stored before the reload thread starts.
		editor.commit();
		if (HtmlBlack)
			item.setTitle(view.context.getString(R.string.HtmlWhite));
		else
			item.setTitle(view.context.getString(R.string.HtmlBlack));
		// ContentHtmlLoader starts a new webcontent buffer when CurrentPage is 1.
		view.CurrentPage = 1;
		Thread td=new Thread(view.loadContent);
		td.start();
		return false;
   }
}
