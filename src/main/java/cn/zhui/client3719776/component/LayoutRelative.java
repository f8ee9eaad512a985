package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The container that screens are added into when an action opens inline.
 */
public class LayoutRelative extends RelativeLayout {
	/**
	 * Both constructors only pass through: this one for code, the other for layout inflation.
	 */
	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
