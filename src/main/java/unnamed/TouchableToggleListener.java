/*
 * On each touch of the detail page it calls the activity's refresh. It then makes the activity's
 * touch layer untouchable only when the spinner is enabled and an entry other than position 0 is
 * selected; in every other case the layer is touchable.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3719776.view.WeShopDetailPageView;

public final class TouchableToggleListener implements TouchListener {
    private WeShopDetailPageView view;

    public TouchableToggleListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onTouch(MotionEvent event) {

        WeShopDetailPageView.getActivity(view).refresh();

        if (WeShopDetailPageView.isSpinnerEnabled(view) && WeShopDetailPageView.getSpinner(view).getSelectedItemPosition() != 0) {
            WeShopDetailPageView.getActivity(view).touchLayer.setTouchable(false);
        } else {
            WeShopDetailPageView.getActivity(view).touchLayer.setTouchable(true);
        }
    }
}
