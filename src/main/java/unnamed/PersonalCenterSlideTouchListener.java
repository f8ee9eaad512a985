/*
 * Drives the personal center's pull-to-refresh header from touch events, using the offsetY kept by
 * the view's pull tracker. During a move with a negative offset, the header's top margin follows
 * half the drag, and a hint appears once offsetY is below -100. On release below -100 a refresh
 * starts; otherwise the hint is hidden. On release or an outside touch, a ProgressAnimationTask
 * animates the header back.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3719776.view.WeShopPersonalCenterView;

public final class PersonalCenterSlideTouchListener implements View.OnTouchListener {

    private WeShopPersonalCenterView view;

    public PersonalCenterSlideTouchListener(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: an offsetY of -140 at release starts a refresh, while -60 only hides the
            // hint.
            if (WeShopPersonalCenterView.getPullTracker(view).offsetY < -100) {
                WeShopPersonalCenterView.startPullRefresh(view);
            } else {
                WeShopPersonalCenterView.getPullHint(view).setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView
                .getHeaderView(view).getLayoutParams();
        // Example, taking 150 dp as 300 px: an offsetY of -80 gives a top margin of -(300 + -40) =
        // -260.
        if (WeShopPersonalCenterView.getPullTracker(view).offsetY < 0 && event.getAction() == MotionEvent.ACTION_MOVE) {
            if (WeShopPersonalCenterView.getPullTracker(view).offsetY < -100) {
                WeShopPersonalCenterView.getPullHint(view).setVisibility(View.VISIBLE);
            }
            // 下拉时头部上边距随拖动距离的一半变化
            params.setMargins(0,
                    -(DensityUtil.dpToPx(WeShopPersonalCenterView.getHostContext(view), 150.0f) + WeShopPersonalCenterView
                            .getPullTracker(view).offsetY / 2), 0, 0);
            WeShopPersonalCenterView.getHeaderView(view).setLayoutParams(params);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            int step = -10;
            // height is the part of the 150 dp header left by the current margin: with 300 px and
            // a top margin of -260, it is 40. The task receives it together with the step of -10.
            int height = DensityUtil.dpToPx(WeShopPersonalCenterView.getHostContext(view), 150.0f)
                    - Math.abs(((LinearLayout.LayoutParams) WeShopPersonalCenterView.getHeaderView(view).getLayoutParams()).topMargin);
            ProgressAnimationTask task = new ProgressAnimationTask(view);
            task.execute(new Integer[] { height, step });

        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
