/*
 * A dialog click listener whose constructor ignores its argument and whose onClick does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3719776.ShareActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
	public ShareDialogClickListener(ShareActivity shareActivity) {};

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
