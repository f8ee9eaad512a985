/*
 * Shows the album's chosen photos as list rows. Each call reads the photo list held by
 * WeShopAlbumView through its static getPhotos accessor, inflates a row or reuses one, and loads a
 * preview for items of type 1 through the activity's image loader. Each row also gets an
 * AlbumItemRemoveListener, so a click removes that position. The adapter keeps no copy of the
 * list, so every count and lookup reflects the view's list at the moment of the call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumItemRemoveListener can reach the photo list and the view's counters
     * through the adapter.
     */
    final WeShopAlbumView albumView;

    public AlbumAdapter(WeShopAlbumView view) {
            albumView = view;
    }

    @Override
    public final Object getItem(int position) {
            return WeShopAlbumView.getPhotos(albumView).get(position);
    }

    @Override
    public final int getCount() {
            // The count is one less than the list size, so the last list entry never gets a row:
            // four entries give three rows.
            return WeShopAlbumView.getPhotos(albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
            return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
            PhotoItem item = (PhotoItem) WeShopAlbumView.getPhotos(albumView).get(position);
            // A null entry skips all binding and returns convertView exactly as it was passed in.
            if (item != null) {
                    ImageView picture = null;
                    // A row without a tag is treated as new: the inflated layout keeps its
                    // ImageView as the tag, so a recycled row skips findViewById.
                    if (convertView == null || convertView.getTag() == null) {
                            LayoutInflater mInflater = LayoutInflater
                                            .from(WeShopAlbumView.getActivity(albumView));
                            convertView = mInflater.inflate(
                                            R.layout.shop_image_select_list_item, null);
                            picture = (ImageView) convertView
                                            .findViewById(R.id.image);
                            convertView.setTag(picture);
                    } else {
                            picture = (ImageView) convertView.getTag();
                    }
                    if (item.type == 1) {
                            WeShopAlbumView.getActivity(albumView).imageLoader
                                            .displayWithPlaceholder(WeShopAlbumView.getActivity(albumView), item.path + "",
                                                            picture, null, 0, 0, null, 5);
                    }
                    // The listener is rebound on every call so a recycled row removes its current
                    // position rather than the one it first showed.
                    convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));
            }
            return convertView;
    }
}
