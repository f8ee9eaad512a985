package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.BaseMenuBar;

/**
 * Menu button click listener, responsible for menu open/hide
 */
public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;
	
	public MenuBarClickListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	/**
	 * Each click flips the menu between shown and hidden.
	 */
	@Override
	public final void onClick(View v) {
		this.menuBar.toggle();
	}
}
