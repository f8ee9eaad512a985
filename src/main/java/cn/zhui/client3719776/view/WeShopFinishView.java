/*
 * Fills the post-purchase screen from the launching intent. The "buyok" flag picks the paid or
 * unpaid text, and the "toUID" extra decides whether the contact button works or is hidden. The
 * view also takes over the activity's close and key listeners and sets the header title.
 */
package cn.zhui.client3719776.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.BackToMainClickListener;
import unnamed.FinishCloseListener;
import unnamed.FinishFilterClickListener;
import unnamed.FinishKeyResultListener;
import unnamed.ToUserClickListener;

/**
 * After buying (type 200003): whether the order is paid ("buyok"), back to the home, the user's
 * orders, and the seller ("toUID") to contact. Leaving it returns 1.
 */
public class WeShopFinishView extends LinearLayout {
	private final BaseActivity activity;

	public WeShopFinishView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.finish, this);
		((TextView) findViewById(R.id.finish_text)).setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.finish_paid : R.string.finish_unpaid);
		findViewById(R.id.finish_home).setOnClickListener(new BackToMainClickListener(this));
		findViewById(R.id.finish_orders).setOnClickListener(new FinishFilterClickListener(this));
		String seller = activity.getIntent().getStringExtra("toUID");
		// toUID must be a decimal number, because parseLong throws NumberFormatException
		// otherwise. When it is absent, GONE hides the contact button so that it takes no space.
		if (seller != null)
			findViewById(R.id.finish_contact).setOnClickListener(new ToUserClickListener(this, Long.parseLong(seller)));
		else
			findViewById(R.id.finish_contact).setVisibility(GONE);
		// These replace the activity's earlier close and key listeners.
		activity.closeListener = new FinishCloseListener(this);
		activity.keyListener = new FinishKeyResultListener(this);
		activity.setHeaderTitle(activity.getString(R.string.finish_title), null);
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
