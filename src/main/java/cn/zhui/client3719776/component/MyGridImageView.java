package cn.zhui.client3719776.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A grid's picture cell; a square one is as high as it is wide.
 */
public class MyGridImageView extends ImageView {
	private final boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height makes a square cell as high as it is wide; for
		// example, 120 wide gives 120 × 120.
		super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
	}
}
