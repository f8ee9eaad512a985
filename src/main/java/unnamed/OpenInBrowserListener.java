/*
 * Menu handler that opens the view's webUrl with an ACTION_VIEW intent so the system picks an app;
 * it does nothing when webUrl is null.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3719776.view.ContentShowView;

public final class OpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public OpenInBrowserListener(ContentShowView view) {
		this.view=view;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if ( view.webUrl != null ) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse( view.webUrl ));
			// If no installed app can handle the URL, startActivity throws
			// ActivityNotFoundException.
			view.context.startActivity(intent);
		}
		return false;
	}
}
