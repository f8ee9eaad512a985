/*
 * Sends the evaluation from a worker thread and reports back through the evaluation view's
 * handler, so dialogs, toasts and finishing happen on the handler's thread. It reads the typed
 * text and sends it with the picture ids, either as a product comment or as an order-finish
 * request. It then posts a finishing toast on success, or a message dialog on failure or
 * exception.
 */
package unnamed;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {
    final SubmitClickListener listener;
    private String picIds;

    SubmitRunnable(SubmitClickListener submitClickListener, String picIds) {
        this.listener = submitClickListener;
        this.picIds = picIds;
    }

    @Override
    public final void run() {
        try {
            String content = WeShopEvaluationView.getInputEdit(this.listener.evaluationView).getText().toString();
            // Empty text with at least one picture id is replaced by the eval_photos_only string;
            // empty text without pictures is sent empty.
            if (content.equals("") && !this.picIds.equals("")) {
                content = WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.eval_photos_only);
            }
            if (this.listener.actionItem.isProductComment) {
                // Product comments go through the postComment call; any other evaluation goes
                // to the order finish request below.
                CommentSubmitResult ki = ApiClient.postComment(WeShopEvaluationView.getActivity(this.listener.evaluationView), 0L, content, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.listener.evaluationView));
                if (!ki.status.success) {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ShowCommentMessageRunnable(this, ki));
                    return;
                } else {
                    WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ToastFinishRunnable(this));
                    return;
                }
            }
            // The URL is built from the base URL and the WsOrderFinish page with the configured
            // suffix. The order params, the URL-encoded message and picture ids, and then the
            // common params follow; only the StatusInfo object of the reply is read.
            ActionPage th = new ActionPage(HttpClient.request(WeShopEvaluationView.getActivity(this.listener.evaluationView), ((ServerConfig.getBaseUrl(WeShopEvaluationView.getActivity(this.listener.evaluationView), "") + "/weshop/order/WsOrderFinish." + ServerConfig.pageSuffix) + "?" + WeShopEvaluationView.getOrderParams(this.listener.evaluationView) + "&msg=" + URLEncoder.encode(content) + "&PicIds=" + URLEncoder.encode(this.picIds)) + ServerConfig.getCommonParams(WeShopEvaluationView.getActivity(this.listener.evaluationView)), 0, true, false).getObject("StatusInfo"));
            if (!th.success) {
                WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ShowPageMessageRunnable(this, th));
            } else {
                WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ToastFinishOkRunnable(this));
            }
        } catch (Exception e) {
            WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ShowExceptionRunnable(this, e));
        }
    }
}
