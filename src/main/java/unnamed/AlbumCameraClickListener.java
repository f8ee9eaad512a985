/*
 * Opens the camera to add a photo to the album while there is room. With fewer than 10 entries in
 * the photo list and external storage mounted, it builds a camera.jpg path under
 * Android/data/<package>/files on external storage and stores that path on WeShopAlbumView. It
 * makes sure the file exists, then launches ACTION_IMAGE_CAPTURE with request code 50001, so the
 * result comes back to the activity's onActivityResult. When storage is not mounted a dialog shows
 * the storage state; at the limit only the limit animation plays.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

// 调用相机拍照
final class AlbumCameraClickListener implements View.OnClickListener {
	private AlbumController controller;

	AlbumCameraClickListener(AlbumController albumController) {
		this.controller = albumController;
	}

	@Override
	public final void onClick(View v) {
		// Nine or fewer entries let the camera open; at 10 or more the click only animates the
		// limit view.
		if (WeShopAlbumView.getPhotos(this.controller.albumView).size() < 10) {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				WeShopAlbumView
						.setCameraPath(this.controller.albumView,
								Environment.getExternalStorageDirectory()
										.getAbsolutePath()
										+ File.separatorChar
										+ "Android/data/"
										+ WeShopAlbumView.getActivity(
												this.controller.albumView)
												.getPackageName()
										+ "/files/camera.jpg");

				// 照片文件不存在时先创建
				File file = new File(WeShopAlbumView
						.getCameraPath(this.controller.albumView));
				// A failure to create the file is only logged; the capture intent is still sent
				// with the same Uri.
				try {
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
				} catch (IOException e) {
					ApiClient
							.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.log("ZhuiDebug", WeShopAlbumView
						.getCameraPath(this.controller.albumView));
				Uri photoUri = Uri.fromFile(file);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT tells the camera app to write the full-size image into this file
				// instead of returning a small thumbnail.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

				WeShopAlbumView.getActivity(this.controller.albumView)
						.startActivityForResult(intent, 50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView
						.getActivity(this.controller.albumView))
						.setMessage(WeShopAlbumView.getActivity(this.controller.albumView)
								.getString(R.string.storage_device_unaviable)
								+ status).setCancelable(true).create().show();
			}
		} else {
			WeShopAlbumView.getLimitView(this.controller.albumView).startAnimation(
					WeShopAlbumView.getLimitAnimation(this.controller.albumView));
		}
	}
}
