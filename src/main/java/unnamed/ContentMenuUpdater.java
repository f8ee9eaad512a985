/*
 * Hands the new Menu to the content view, then reloads it, passing true only when the view's
 * OrgURL is not an empty string.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3719776.view.ContentShowView;

public class ContentMenuUpdater
{
	// fields
    public final ContentShowView contentView;

	// constructors
    public ContentMenuUpdater (final ContentShowView contentView)
    {
    	this.contentView = contentView;
    }
    
    // methods
    public void updateMenu(Menu menu)
    {
    	contentView.mMenu = menu;
    	contentView.reloadMenu(!contentView.OrgURL.equals(""));
    }
}
