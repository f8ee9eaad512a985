package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;

/**
 * The native layout of a module page: a row for each of its entries, which a tap runs.
 */
public final class ModuleRenderer {
	private final ViewGroup layout;

	public ModuleRenderer(ViewGroup layout) {
		this.layout = layout;
	}

	public final void render(ModuleResult page, BaseActivity activity) {
		layout.removeAllViews();
		int size = DensityUtil.dpToPx(activity, 40.0F);
		for (Object entry : page.items) {
			final ActionItem item = (ActionItem) entry;
			View row = activity.getLayoutInflater().inflate(R.layout.home_item, layout, false);
			((TextView) row.findViewById(R.id.home_item_title)).setText(item.title);
			activity.imageLoader.display(activity, ApiClient.getImageUrl(activity, item.iconUrl, size, size),
					(ImageView) row.findViewById(R.id.home_item_icon), size, size, null, 0);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionRouter.runAction(v.getContext(), item, null);
				}
			});
			layout.addView(row);
		}
	}
}
