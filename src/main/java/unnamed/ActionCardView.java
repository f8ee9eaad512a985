/*
 * Inflates the card layout into this LinearLayout and exposes its two side panels, icon and button
 * as public fields, so callers fill them in directly after construction.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

/**
 * Layout wrapper for a card item
 */
public final class ActionCardView extends LinearLayout {

	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;
	public ImageView icon;
	public Button button;
	
	public ActionCardView(ActionView actionView, Context context) {
		super(context);
		// The lookups must follow the inflate call, because findViewById searches only this view's
		// children.
		inflate(context, R.layout.action_card, this);
		this.leftPanel = (RelativeLayout)findViewById(R.id.cardItemLeft);
		this.rightPanel = (RelativeLayout)findViewById(R.id.cardItemRight);
		this.icon = (ImageView)findViewById(R.id.cardItemIcon);
		this.button = (Button)findViewById(R.id.cardItemButton);
	}
	
}
