package unnamed;

import android.view.View;

/**
 * A tap on a grid's picture runs the entry's first action.
 */
final class GridItemClickListener implements View.OnClickListener {
	private final GridItemAdapter adapter;
	private final DataItem item;

	GridItemClickListener(GridItemAdapter adapter, DataItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// An entry without actions ignores the tap; actions past the first are not reached here.
		if (item.actions.size() > 0)
			ActionRouter.runAction(adapter.activity, (ActionItem) item.actions.get(0), null);
	}
}
