/*
 * Opens ImageViewDialogActivity from the view's activity when tapped, passing the form field's
 * sourceId as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.ImageViewDialogActivity;
import cn.zhui.client3719776.view.ActionView;

/**
 * Default image view click listener
 */
public final class ImageViewClickListener implements View.OnClickListener {
	private ActionView actionView;
	private FormField image;
	
	public ImageViewClickListener(ActionView actionView, FormField image) {
		this.actionView = actionView;
		this.image = image;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
		// The key string must match the one the receiving activity reads.
		intent.putExtra("SourceID", this.image.sourceId);
		ActionView.getActivity(this.actionView).startActivity(intent);
	}
}
