/*
 * Handles the keyboard's search action in the shop-home search box. It flags a search, hides the
 * soft keyboard and starts an item search with the entered text, then collapses and clears the
 * input. All state lives in the shop-home view and is reached through its static accessors.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.view.WeShopShopHomeView;

public final class EditorActionHandler implements TextView.OnEditorActionListener
{
    private WeShopShopHomeView view;

    public EditorActionHandler(WeShopShopHomeView view)
    {
        this.view = view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean isConsumed = false;
        // Any other editor action skips every step and returns false.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH))
        {
            WeShopShopHomeView.setSearchTriggered(this.view, true);
            WeShopShopHomeView.setInputActive(this.view, false);
            InputMethodManager imm = (InputMethodManager) WeShopShopHomeView.getActivity(
                    this.view).getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of whichever view currently holds
            // focus in the activity.
            imm.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view)
                    .getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
            WeShopShopHomeView.setSelectedIndex(this.view, 0);
            if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals(""))
                WeShopShopHomeView.setKeywords(
                    this.view,
                    WeShopShopHomeView.getSearchInput(this.view).getText().toString());
            else
                WeShopShopHomeView.setKeywords(this.view, "");

            // Searches the current category with an empty tag and the keywords just stored; the
            // keywords are cleared right after, so they pass through the view only for this call.
            this.view.searchItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
            WeShopShopHomeView.setKeywords(this.view, "");
            // Shrinks the box back to content width and clears its text; the params are set again
            // after the text is cleared so the width change is applied.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchInput(this.view).setText("");
            WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(layoutParams);
            // Unfocusable, the box takes no keyboard input until something makes it focusable
            // again.
            WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
        }
        // Always false, so the editor action is not marked as handled and default handling still
        // runs.
        return isConsumed;
    }
}
