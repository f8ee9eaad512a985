package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;

/**
 * Footer of the list, holding a tip text and a loading icon.
 */
public final class LoadingFooter extends LinearLayout {
	private View layoutView;
	private View loadingIcon;
	private Context context;
	private TextView tipText;

	public LoadingFooter(XListView listView, Context localContext) {
		super(localContext);
		this.context = localContext;
		LinearLayout footerView = (LinearLayout) LayoutInflater
				.from(this.context).inflate(R.layout.weshop_info_xlist_footer,
						null);
		addView(footerView);
		footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.layoutView = footerView.findViewById(R.id.weshop_info_layout);
		this.loadingIcon = footerView
				.findViewById(R.id.weshop_info_head_arrowImageView);
		this.tipText = ((TextView) footerView
				.findViewById(R.id.weshop_info_head_tipsTextView));
	}

	/**
	 * State 0 hides both views, 1 shows the tip alone, 2 shows the icon and the tip, and any other
	 * value shows the tip with a second string.
	 */
	public final void setState(int paramInt) {
		// Both views are hidden first, so each state shows only what it needs.
		this.tipText.setVisibility(View.INVISIBLE);
		this.loadingIcon.setVisibility(View.INVISIBLE);
		if (paramInt == 1) {
			this.tipText.setVisibility(View.VISIBLE);
			this.tipText.setText(R.string.footer_more);
			return;
		}
		if (paramInt == 2) {
			this.loadingIcon.setVisibility(View.VISIBLE);
			this.tipText.setVisibility(View.VISIBLE);
			return;
		}
		if (paramInt == 0) {
			// GONE (8) removes the views from layout, while INVISIBLE (4) keeps their space.
			this.tipText.setVisibility(View.GONE);
			this.loadingIcon.setVisibility(View.GONE);
			return;
		}
		this.tipText.setVisibility(View.VISIBLE);
		this.tipText.setText(R.string.footer_no_more);
	}

	/**
	 * Negative margins are ignored.
	 */
	public final void setBottomMargin(int paramInt) {
		if (paramInt < 0)
			return;
		ViewGroup.LayoutParams localLayoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) localLayoutParams).bottomMargin = paramInt;
		this.layoutView.setLayoutParams(localLayoutParams);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.layoutView.getLayoutParams()).bottomMargin;
	}

	/**
	 * A height of 0 hides the layout but keeps the footer attached.
	 */
	public final void collapse() {
		ViewGroup.LayoutParams localLayoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) localLayoutParams).height = 0;
		this.layoutView.setLayoutParams(localLayoutParams);
	}

	public final void expand() {
		ViewGroup.LayoutParams localLayoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) localLayoutParams).height = -2;
		this.layoutView.setLayoutParams(localLayoutParams);
	}
}
