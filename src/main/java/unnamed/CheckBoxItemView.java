/*
 * Inflates the check box item layout into this LinearLayout and keeps its CheckBox in a public
 * field for callers to configure.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.ActionView;

/**
 * Check box view wrapper
 */
public final class CheckBoxItemView extends LinearLayout {

	public CheckBox checkBox;
	
	public CheckBoxItemView(ActionView actionView, Context context) {
		super(context);
		inflate(context, R.layout.check_box_item, this);
		this.checkBox = (CheckBox)findViewById(R.id.temp_checkbox);
	}
}
