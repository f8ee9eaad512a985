/*
 * Keeps the evaluation view's counter showing how many of 140 characters remain after each edit,
 * by putting the remaining count in place of every '#' in the eval_count string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

public final class CharCountWatcher implements TextWatcher {
    private WeShopEvaluationView evaluationView;

    public CharCountWatcher(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // With 25 characters typed this shows 115; beyond 140 the count goes negative, since
        // nothing here clamps it.
        WeShopEvaluationView.getCountText(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.eval_count).replace("#", String.valueOf(140 - s.length())));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
