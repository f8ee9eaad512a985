/*
 * Follows the count dialog's range control. Any value different from the pending newCount marks
 * the count as changed and becomes the new newCount. A value above the SKU stock shows a short
 * toast but is still recorded.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

final class ProgressChangeListener implements ProgressListener {
	private CountDialogClickListener owner;
	ProgressChangeListener(CountDialogClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onProgressChanged(int progress) {
		// The flag is only ever set here, never cleared, so 2 → 3 → 2 leaves countChanged true.
		if (progress != WeShopOrderSubmitView.getNewCount(owner.view))
			WeShopOrderSubmitView.setCountChanged(owner.view, true);
		WeShopOrderSubmitView.setNewCount(owner.view, progress);
		if (progress > WeShopOrderSubmitView.getSkuInfo(owner.view).stock)
			Toast.makeText(WeShopOrderSubmitView.getActivity(owner.view), WeShopOrderSubmitView.getActivity(owner.view).getString(R.string.count_over_stock), Toast.LENGTH_SHORT).show();
	}
}
