package unnamed;

import cn.zhui.client3719776.view.WeShopAlbumView;

/**
 * The album's camera button and the album it adds to.
 */
public final class AlbumController {
	final WeShopAlbumView albumView;

	public AlbumController(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	/** The camera's button: a photo, unless the album holds nine. */
	public android.view.View.OnClickListener cameraButton() {
		// Each call makes a new listener, and every one of them shares this controller and its
		// album view.
		return new AlbumCameraClickListener(this);
	}
}
