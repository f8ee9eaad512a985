/*
 * One share list entry: an icon resource, label text and share type code.
 */
package unnamed;

import cn.zhui.client3719776.ShareActivity;

public final class ShareItem {
	Integer icon;
	String label;
	int type;
	
	public ShareItem(ShareActivity activity, Integer icon, String label, int type){
		super();
		this.icon=icon;
		this.label=label;
		this.type=type;
	}
}
