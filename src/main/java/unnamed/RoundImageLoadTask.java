package unnamed;

import cn.zhui.client3719776.component.RoundImageView;

/**
 * The load task of a round picture.
 */
final class RoundImageLoadTask extends ImageLoadTask {
	/**
	 * Takes only a RoundImageView, so this task is tied to round views.
	 */
	RoundImageLoadTask(ImageLoader loader, RoundImageView imageView) {
		super(loader, imageView);
	}
}
