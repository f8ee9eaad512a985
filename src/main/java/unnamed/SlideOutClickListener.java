/*
 * Closes the product panel by animating it up one screen height over 500 ms and setting it to
 * GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class SlideOutClickListener implements View.OnClickListener {
    private ImagePreviewClickListener preview;

    SlideOutClickListener(ImagePreviewClickListener preview) {
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        // Moves from the panel's place to one screen height above it, the reverse of the slide-in
        // in ImagePreviewClickListener.
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, preview.adapter.activity.screenHeight * -1);
        animation.setDuration(500L);
        WeShopMessageHistroyListView.getProductPanel(preview.adapter.listView).startAnimation(animation);
        WeShopMessageHistroyListView.getProductPanel(preview.adapter.listView).setVisibility(View.GONE);
    }
}
