/*
 * Runs the first action of the shake result in the shake view's activity; the result must hold at
 * least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CShakeView;

final class ShakeActionClickListener implements View.OnClickListener {
	private ShakeViewHolder holder;

	ShakeActionClickListener(ShakeViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		ActionRouter.runAction(CShakeView.getActivity(holder.view), (ActionItem) CShakeView.getShakeResult(holder.view).actions.get(0), null);
	}
}
