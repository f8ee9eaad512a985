/*
 * Feeds a list of pictures into a grid on the detail page. Each picture is shown as a square
 * thumbnail one eighth of the screen wide, and tapping it opens its poster's person page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3719776.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    final WeShopDetailPageView detailView;
    private ArrayList<PicInfo> items;

    public ImageGridAdapter(WeShopDetailPageView view, ArrayList<PicInfo> arrayList) {
        this.detailView = view;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        PicInfo info = this.items.get(position);
        // A new ImageView is built on every call and the recycled view is not reused; for a null
        // entry the recycled view, possibly null, is returned as it is.
        if (info != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.detailView));
            // On a screen 1080 pixels wide, each cell is 135 by 135.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8, WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.detailView).imageLoader.display(WeShopDetailPageView.getActivity(this.detailView), info.imageUrl, imageView, WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8, WeShopDetailPageView.getActivity(this.detailView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new ImageClickListener(this, info));
            return imageView;
        }
        return v;
    }
}
