package unnamed;

import android.content.Context;

import cn.zhui.client3719776.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The StatusInfo object of every answer: whether the request succeeded, the server's message, and
 * the actions it offers with it.
 */
public class ActionPage implements Serializable {
	public boolean success;
	public String message;
	public ArrayList actions;
	/** True when a choice list of these actions offers no retry entry after them. */
	public boolean hideRetry;

	public ActionPage(ResultSet rs) {
		this.success = rs.getBoolean("Success");
		this.message = rs.getString("Message");
		this.actions = ActionItem.list(rs, "Actions");
		// Read with the actions and used only by choices.
		this.hideRetry = rs.getBoolean("HideRetry");
	}

	/** The choices that a failed load offers: the actions' titles, Retry unless hidden, and Close. */
	public CharSequence[] choices(Context context) {
		ArrayList<CharSequence> choices = new ArrayList<CharSequence>();
		for (Object action : actions)
			choices.add(((ActionItem) action).title);
		if (!hideRetry)
			choices.add(context.getString(R.string.dialog_retry));
		choices.add(context.getString(R.string.dialog_close));
		// Actions come first, then Retry, then Close. With 2 actions and Retry shown there are 4
		// choices: Retry is at 2 and Close at 3. With Retry hidden, Close is at 2.
		return choices.toArray(new CharSequence[choices.size()]);
	}
}
