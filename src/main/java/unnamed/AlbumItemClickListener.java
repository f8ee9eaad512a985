/*
 * Opens AlbumActivity when any item of the detail page's picture list is tapped, passing the
 * item's whole picture list as a String array under piclist with isExtends set; the tapped
 * position and id are ignored, so every tap opens the same full album.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3719776.AlbumActivity;
import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView detailView;

    public AlbumItemClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.detailView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", WeShopDetailPageView.getItemInfo(this.detailView).item.pictures.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.detailView).startActivity(intent);
    }
}
