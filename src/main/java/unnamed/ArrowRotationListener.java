/*
 * Turns the history list's arrow view while the product panel slides in. The arrow is set to 180
 * degrees when the animation starts and to 360 degrees when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3719776.view.WeShopMessageHistroyListView;

final class ArrowRotationListener implements Animation.AnimationListener {
    private ImagePreviewClickListener listener;

    ArrowRotationListener(ImagePreviewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // View.setRotation exists only from Honeycomb on, so on older devices the arrow stays as
        // drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getArrowView(listener.adapter.listView).setRotation(180.0F);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopMessageHistroyListView.getArrowView(listener.adapter.listView).setRotation(360.0F);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
