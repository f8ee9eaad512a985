package cn.zhui.client3719776;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListHeaderView;

import java.util.ArrayList;

/**
 * The option list: the account, hiding the account, settings, the update check, clearing the
 * picture cache, the home and logging out. Only the user info ("isFromUserInfo") tells it whether
 * the account is hidden ("HideAccount"); without that the hiding entry is left out, and the icons
 * skip its own.
 */
public class OptionListActivity extends BaseActivity {
	public final Handler handler = new Handler();
	public ListView listView;
	public boolean useAltIcons;
	public boolean isFromUserInfo;
	public boolean hideAccount;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = LoadingDialog.create(this);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// This is true whenever the HideAccount extra is absent, whatever isFromUserInfo says.
		useAltIcons = !getIntent().hasExtra("HideAccount");
		hideAccount = getIntent().getBooleanExtra("HideAccount", false);
		setHeaderTitle(getString(R.string.option_title), null);
		container.addView(new OptionListHeaderView(this, this), fill());
	}

	public static LoadingDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** The entries, each numbered by its place from 1; the hiding entry says what it will do. */
	public static void initList(OptionListActivity activity) {
		String[] labels = activity.getResources().getStringArray(R.array.option_labels);
		ArrayList options = new ArrayList();
		for (int i = 0; i < labels.length; i++)
			if (i != 1 || !activity.useAltIcons)
				options.add(new OptionItem(activity, i == 1 && activity.hideAccount ? activity.getString(R.string.option_show_account) : labels[i], i + 1));
		// listView is not set in this class, so it must be set before initList runs or this
		// throws.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, options));
	}
}
