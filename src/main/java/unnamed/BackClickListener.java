/*
 * Close button: finishes the complaint activity and sets no result here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.WeShopArgueActivity;

// 关闭按钮监听器
public final class BackClickListener implements View.OnClickListener{
	private WeShopArgueActivity activity;
	
	public BackClickListener(WeShopArgueActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
