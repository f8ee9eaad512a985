/*
 * Returns to the main activity with CLEAR_TOP and SINGLE_TOP, so activities above an existing
 * instance close and that instance receives the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;
import cn.zhui.client3719776.view.CListView;

public final class HomeClickListener implements View.OnClickListener {
	private CListView view;

	public HomeClickListener(CListView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		final Intent intent = new Intent(CListView.getActivity(this.view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces all flags, so it has to run before addFlags.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getActivity(this.view).startActivity(intent);
	}
}
