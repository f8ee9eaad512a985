/*
 * Replaces its children with one square ImageView per URL. Each square is a fifth of the
 * activity's screen width and loads through the activity's image loader, with the default image
 * shown until the picture arrives.
 */
package cn.zhui.client3719776.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3719776.BaseActivity;

import java.util.List;

/**
 * A row of small pictures, one for each address it is given.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, List urls) {
		// Clearing first means a second call replaces the row instead of adding to it.
		removeAllViews();
		// For example, a screen width of 1080 gives 216 px squares, so exactly five fit across the
		// screen.
		int size = activity.screenWidth / 5;
		for (Object url : urls) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setPadding(2, 2, 2, 2);
			addView(image, new LayoutParams(size, size));
			// Every element of the list must be a String URL, because of this cast.
			activity.imageLoader.displayWithPlaceholder(activity, (String) url, image, activity.defaultImage, size, size, null, 0);
		}
	}
}
