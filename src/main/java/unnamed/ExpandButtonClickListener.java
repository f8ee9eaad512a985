/*
 * Toggles the detail page's expandable section when its button is tapped, ignoring taps while an
 * animation runs. A folded section is made visible, its arrow is turned to 180 degrees and an
 * ExpandAnimTask runs with step 15. An open section turns the arrow to 360 and runs with step -22.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class ExpandButtonClickListener implements View.OnClickListener {
    private WeShopDetailPageView detailView;

    public ExpandButtonClickListener(WeShopDetailPageView view) {
        this.detailView = view;
    }

    @Override
    public final void onClick(View v) {
        if (!WeShopDetailPageView.isAnimating(this.detailView)) {
            if (WeShopDetailPageView.isFolded(this.detailView).booleanValue()) {
                WeShopDetailPageView.getExpandView(this.detailView).setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0f);
                }
                // The distance is the section's current height, so a section not yet laid out,
                // with height 0, yields no steps at all.
                new ExpandAnimTask(this.detailView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.detailView).getHeight())), Integer.valueOf(15)});
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                WeShopDetailPageView.getArrowView(this.detailView).setRotation(360.0f);
            }
            new ExpandAnimTask(this.detailView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.detailView).getHeight())), Integer.valueOf(-22)});
        }
    }
}
