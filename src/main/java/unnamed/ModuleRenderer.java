package unnamed;

import android.view.View;
import android.view.ViewGroup;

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
		// Cleared first, so rendering again replaces the rows rather than adding to them.
		layout.removeAllViews();
		for (Object entry : page.items) {
			final ActionItem item = (ActionItem) entry;
			// A null convertView gives a fresh row for each entry.
			View row = ListItemAdapter.titleRow(activity, R.layout.home_item, null, layout, item.title, item.iconUrl);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Runs with the row's context; item is final so this listener can use it.
					ActionRouter.runAction(v.getContext(), item, null);
				}
			});
			layout.addView(row);
		}
	}
}
