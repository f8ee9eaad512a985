/*
 * Opens the buy-count dialog. Each tap first resets newCount to the SKU's buyCount. The first tap
 * builds the Dialog once, stores it in the view and wires its range control, OK and cancel
 * buttons; later taps only show the stored dialog again. Moves of the range control go to
 * ProgressChangeListener, which sets newCount and the changed flag that CountConfirmClickListener
 * reads.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.MyRange;
import cn.zhui.client3719776.view.WeShopOrderSubmitView;

public final class CountDialogClickListener implements View.OnClickListener {
	final WeShopOrderSubmitView view;

	public CountDialogClickListener(final WeShopOrderSubmitView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		// newCount restarts from the committed buyCount on every tap, e.g. 2 even if an earlier
		// slide left it at 5.
		WeShopOrderSubmitView.setNewCount(view, WeShopOrderSubmitView.getSkuInfo(view).buyCount);
		if (WeShopOrderSubmitView.getCountDialog(view) == null) {
			WeShopOrderSubmitView.setCountDialog(view, new Dialog(WeShopOrderSubmitView.getActivity(view)));
			// Android requires window features to be requested before setContentView.
			WeShopOrderSubmitView.getCountDialog(view).requestWindowFeature(Window.FEATURE_NO_TITLE);
			WeShopOrderSubmitView.getCountDialog(view).setCanceledOnTouchOutside(true);
			WeShopOrderSubmitView.getCountDialog(view).setContentView(R.layout.count_dialog);
			WeShopOrderSubmitView.getCountDialog(view).show();
			((TextView) WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.count_stock)).setText(WeShopOrderSubmitView.getSkuInfo(view).stock+"");
			new MyRange(WeShopOrderSubmitView.getActivity(view));
			// The range control starts at buyCount and is capped at the SKU stock, the same value
			// written into count_stock above.
			MyRange mp=(MyRange) WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.count_range);
			mp.setCount(WeShopOrderSubmitView.getSkuInfo(view).buyCount);
			mp.setMax(WeShopOrderSubmitView.getSkuInfo(view).stock);
			mp.setOnChange(new ProgressChangeListener(this));
			WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.count_ok).setOnClickListener(new CountConfirmClickListener(this));
			WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.count_cancel).setOnClickListener(new CountCancelClickListener(this));
		} else {
			WeShopOrderSubmitView.getCountDialog(view).show();
		}
	}
}
