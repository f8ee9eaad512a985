/*
 * Removes one photo from the album when its row is clicked. For a type 1 photo it first unchecks
 * the matching entries in the image selection, matching each selection image's string form against
 * the photo path. It then recomputes the count through the adapter, writes it to the view and to
 * the "n/9" label, and refreshes the photo grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
	private AlbumAdapter adapter;
	private int position;

	AlbumItemRemoveListener(AlbumAdapter albumAdapter, int ithPosition) {
		this.adapter = albumAdapter;
		this.position = ithPosition;
	}

	@Override
	public final void onClick(View v) {
		if (((PhotoItem) WeShopAlbumView.getPhotos(adapter.albumView).get(this.position)).type == 1) {
			for (int i = 0; i < WeShopAlbumView.getImageSelection(adapter.albumView).images
					.size(); i++) {
				if ((WeShopAlbumView.getImageSelection(adapter.albumView).images.get(i) + "")
						.equals(((PhotoItem) WeShopAlbumView.getPhotos(adapter.albumView)
								.get(this.position)).path)) {
					WeShopAlbumView.getImageSelection(adapter.albumView).selected.set(i, false);
				}
			}
			WeShopAlbumView.getImageAdapter(adapter.albumView).notifyDataSetChanged();
		}
		// The type check and path match above must run before this removal, since afterwards the
		// position points at another entry or past the end.
		WeShopAlbumView.getPhotos(adapter.albumView).remove(this.position);
		WeShopAlbumView.setPhotoCount(adapter.albumView, adapter.getCount());
		WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getPhotoAdapter(adapter.albumView).notifyDataSetChanged();
	}
}
