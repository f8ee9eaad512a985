/*
 * Footer view for an XListView, inflated from a layout, with a loading icon and a tip line that
 * the list drives. setState chooses what is shown. collapse and expand switch the inner layout
 * between zero height and wrapped height, and the bottom-margin accessors read and write that
 * layout's margin.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.XListView;

public final class LoadingFooter extends LinearLayout {
	private View layoutView;
	private View loadingIcon;
	private Context context;
	private TextView tipText;

	public LoadingFooter(XListView listView, Context context) {
		super(context);
		this.context = context;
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
	 * Both views start hidden. State 1 shows the "more" text, state 2 shows the icon and the tip
	 * with its text unchanged, state 0 removes both, and any other value shows the "no more" text.
	 */
	public final void setState(int state) {
		this.tipText.setVisibility(View.INVISIBLE);
		this.loadingIcon.setVisibility(View.INVISIBLE);
		if (state == 1) {
			this.tipText.setVisibility(View.VISIBLE);
			this.tipText.setText(R.string.footer_more);
			return;
		}
		if (state == 2) {
			this.loadingIcon.setVisibility(View.VISIBLE);
			this.tipText.setVisibility(View.VISIBLE);
			return;
		}
		if (state == 0) {
			// GONE removes the views from layout, while INVISIBLE keeps their space.
			this.tipText.setVisibility(View.GONE);
			this.loadingIcon.setVisibility(View.GONE);
			return;
		}
		this.tipText.setVisibility(View.VISIBLE);
		this.tipText.setText(R.string.footer_no_more);
	}

	public final void setBottomMargin(int margin) {
		// A negative margin is ignored and the current margin is kept.
		if (margin < 0)
			return;
		ViewGroup.LayoutParams layoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) layoutParams).bottomMargin = margin;
		// Setting the params again makes the layout apply the changed margin.
		this.layoutView.setLayoutParams(layoutParams);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.layoutView.getLayoutParams()).bottomMargin;
	}

	/**
	 * Zero height hides the footer's content while the footer stays in the list; expand undoes
	 * this.
	 */
	public final void collapse() {
		ViewGroup.LayoutParams layoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) layoutParams).height = 0;
		this.layoutView.setLayoutParams(layoutParams);
	}

	public final void expand() {
		ViewGroup.LayoutParams layoutParams = this.layoutView
				.getLayoutParams();
		((LinearLayout.LayoutParams) layoutParams).height = LinearLayout.LayoutParams.WRAP_CONTENT;
		this.layoutView.setLayoutParams(layoutParams);
	}
}
