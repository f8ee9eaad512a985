/*
 * Row view that inflates the labeled text item layout into itself and exposes its divider and
 * title views as public fields, so callers can fill them or hide them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;

public final class LabeledItemLayout extends LinearLayout
{
	// fields
	public View dividerView;
	public TextView titleView;
	
	// constructors
	public LabeledItemLayout(final BaseActivity activity, final Context context)
	{
		super(context);
		
		View.inflate(context, R.layout.item_text_with_label, this);
		this.dividerView = findViewById(R.id.item_divider);
		this.titleView = (TextView) findViewById(R.id.item_title);
	}
}
