/*
 * Opens the product panel for a chat message's product. It finds the product by id in the list
 * view's product list, fills the panel's image, name and price, and slides the panel down from
 * above the screen. ArrowRotationListener and SlideOutClickListener reach the list view and
 * activity through this listener's adapter field.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImagePreviewClickListener implements View.OnClickListener {
    final HistoryMessageAdapter adapter;
    private ChatMessage message;

    ImagePreviewClickListener(HistoryMessageAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // If the product list is null, or no product has the message's productId, the loop returns
        // and the panel is left untouched.
        if (WeShopMessageHistroyListView.getProducts(adapter.listView) != null) {
            Iterator iterator = WeShopMessageHistroyListView.getProducts(adapter.listView).iterator();
            Product item;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                item = (Product) iterator.next();
            } while (item.id != message.productId);
            // The image is a square three fifths of the screen width, for example 648 px on a 1080
            // px screen.
            int size = adapter.activity.screenWidth * 3 / 5;
            WeShopMessageHistroyListView.getProductImage(adapter.listView).getLayoutParams().width = size;
            WeShopMessageHistroyListView.getProductImage(adapter.listView).getLayoutParams().height = size;
            WeShopMessageHistroyListView.getProductImage(adapter.listView).setScaleType(ImageView.ScaleType.FIT_XY);
            adapter.activity.imageLoader.displayWithPlaceholder(adapter.activity, ApiClient.getImageUrl(adapter.activity, item.imageUrl, size, size), WeShopMessageHistroyListView.getProductImage(adapter.listView), adapter.activity.defaultImage, size, size, null, 0);
            WeShopMessageHistroyListView.getProductName(adapter.listView).setText(item.name);
            WeShopMessageHistroyListView.getProductPrice(adapter.listView).setText(item.price.getText());
            WeShopMessageHistroyListView.getProductPanel(adapter.listView).setVisibility(View.VISIBLE);
            // Starts one full screen height above the panel's place and ends at it, over 500 ms.
            TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, adapter.activity.screenHeight * -1, 0.0F);
            animation.setAnimationListener(new ArrowRotationListener(this));
            animation.setDuration(500L);
            WeShopMessageHistroyListView.getProductPanel(adapter.listView).startAnimation(animation);
            // The close button is rebound on each open so that it slides this panel back out.
            WeShopMessageHistroyListView.getCloseButton(adapter.listView).setOnClickListener(new SlideOutClickListener(this));
        }
    }
}
