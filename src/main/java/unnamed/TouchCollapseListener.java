/*
 * Reacts to a touch by hiding the activity's popups. When the shop-home search box is empty or
 * holds only whitespace, it also collapses the box: width back to content, unfocusable, marked
 * inactive, keyboard hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class TouchCollapseListener
    implements TouchListener
{
    private WeShopShopHomeView view;

    public TouchCollapseListener(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final void onTouch(MotionEvent event)
    {
        WeShopShopHomeView.getActivity(this.view).hidePopups();
        // Trimming makes a box holding only spaces count as empty, so it is collapsed too; any
        // real text keeps it expanded.
        if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
            WeShopShopHomeView.setInputActive(this.view, false);
            InputMethodManager imm = (InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
            // The search box's own window token is used, so no lookup of the focused view is
            // needed.
            imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
