package cn.zhui.client3719776.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.DensityUtil;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.HideAccountClickListener;
import unnamed.ProgressAnimationTask;
import unnamed.SendRequestClickListener;
import unnamed.UserInfoResult;

/**
 * The logged-in user's info ("UserInfo"): the name, a panel with the phone and email that slides
 * open and shut, my orders by state (FilterType 3, 4, 5 and 8), my messages (action 241) and the
 * option list, told whether the account is hidden.
 */
public class WeShopUserInfoView extends LinearLayout {
	/**
	 * Null until bind runs; the listeners read it back through getActivity.
	 */
	private BaseActivity activity;
	private int actionType;
	private String hideAccount;
	private final View panel;

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.user_info, this);
		panel = findViewById(R.id.user_info_panel);
	}

	/**
	 * Call this before any of the listeners below can be tapped, since they read the activity and
	 * hideAccount that it stores.
	 */
	public void bind(BaseActivity activity, UserInfoResult info, String plusParams) {
		this.activity = activity;
		// Kept for getHideAccount, so the hide option reads the state from the last bind.
		this.hideAccount = info.hideAccount;
		((TextView) findViewById(R.id.user_info_name)).setText(info.name);
		((TextView) findViewById(R.id.user_info_details)).setText(info.phone + "\n" + info.email);
		findViewById(R.id.user_info_toggle).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Any height above zero counts as open: the task gets the current height and -10.
				// A shut panel gets 60 dp and 10.
				int height = panel.getLayoutParams().height;
				int open = DensityUtil.dpToPx(getContext(), 60);
				new ProgressAnimationTask(WeShopUserInfoView.this).execute(height > 0 ? new Integer[] { height, -10 } : new Integer[] { open, 10 });
			}
		});
		findViewById(R.id.user_info_to_pay).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.user_info_to_ship).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.user_info_to_receive).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.user_info_to_evaluate).setOnClickListener(new FilterType8ClickListener(this));
		findViewById(R.id.user_info_messages).setOnClickListener(new SendRequestClickListener(this));
		findViewById(R.id.user_info_hide).setOnClickListener(new HideAccountClickListener(this));
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	/** "1" when the account is hidden, "0" when not. */
	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	public static void setActionType(WeShopUserInfoView view, int type) {
		view.actionType = type;
	}

	/** Opens the panel by the distance, or shuts it when negative. */
	public static void moveBy(WeShopUserInfoView view, int distance) {
		// The params object is changed in place, so requestLayout is what makes the new height
		// show.
		view.panel.getLayoutParams().height += distance;
		view.panel.requestLayout();
	}
}
