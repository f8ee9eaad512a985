/*
 * Click handler that opens ShareActivity for one action item, passing the item and the share title
 * text as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.ShareActivity;
import cn.zhui.client3719776.view.ContentShowView;

public final class ShareClickListener implements View.OnClickListener {

	/**
	 * Despite its name, this holds the ShareInfo whose text is sent under the "Title" key.
	 */
	private ShareInfo title;
	private ContentShowView view;
	private ActionItem item;
	public ShareClickListener(ContentShowView view,ActionItem item,ShareInfo title){
		this.view=view;
		this.item=item;
		this.title=title;
	}
	@Override
	public final void onClick(View v) {		
		Intent intentshare = new Intent(view.context, ShareActivity.class);
		// putExtra accepts the ActionItem only because it is Serializable or Parcelable.
		intentshare.putExtra("ActionItem", item);
		intentshare.putExtra("Title", title.text);
		view.context.startActivity(intentshare);			
	}
}
