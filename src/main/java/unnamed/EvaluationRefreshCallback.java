/*
 * On refresh, binds the evaluation view's stored evaluation info back into that same view, so the
 * view is redrawn from data it already holds.
 */
package unnamed;

import cn.zhui.client3719776.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements RefreshCallback {
    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshCallback(WeShopEvaluationView view) {
        this.evaluationView = view;
    }

    @Override
    public final void onRefresh() {
        WeShopEvaluationView.bindEvaluationInfo(this.evaluationView, WeShopEvaluationView.getEvaluationInfo(this.evaluationView));
    }
}
