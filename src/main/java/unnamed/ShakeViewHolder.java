/*
 * Binds a shake answer to a title and an open button. The button's listener is attached once in
 * the constructor, and show can be called again for each new answer.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CShakeView;

/** What a shake found: its title, or the server's message, and the button of its action. */
public final class ShakeViewHolder {
	final CShakeView view;
	private final TextView title;
	private final Button open;

	public ShakeViewHolder(CShakeView view) {
		this.view = view;
		title = (TextView) view.findViewById(R.id.shake_title);
		open = (Button) view.findViewById(R.id.shake_open);
		open.setOnClickListener(new ShakeActionClickListener(this));
	}

	public void show(ActionGroup answer) {
		// When the answer failed, the server's message takes the title's place.
		title.setText(answer.status.success ? answer.title : answer.status.message);
		// The button is shown only for a successful answer with at least one action, and it is
		// labelled with the first action's title.
		boolean action = answer.status.success && !answer.actions.isEmpty();
		open.setVisibility(action ? View.VISIBLE : View.GONE);
		if (action)
			open.setText(((ActionItem) answer.actions.get(0)).title);
	}
}
