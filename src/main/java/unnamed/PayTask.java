/*
 * Fetches payment details for an action in the background, stores them on PaylistActivity, and on
 * the UI thread starts the next step for the chosen pay type. doInBackground only calls
 * fetchPayResult, whose Boolean says whether the server status succeeded. onPostExecute then
 * either submits the order (type 1) or checks the order status (type 2); a false result, or any
 * other type, shows nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3719776.PaylistActivity;
import cn.zhui.client3719776.R;

public final class PayTask extends AsyncTask<Void, Void, Boolean> {
    final PaylistActivity activity;
    private int payType;

    private Context context;

    private ActionItem params;

    public PayTask(PaylistActivity activity, ActionItem params, Context context, int payType) {
        this.activity = activity;
        this.params = params;
        this.context = context;
        this.payType = payType;
    }

    @Override
    protected final Boolean doInBackground(Void[] voids) {
        return fetchPayResult();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        Boolean success = result;
        if (success.booleanValue())
            try {
                switch (this.payType) {
                    case 1:
                        // When submission returns true, the current progress dialog is swapped for
                        // a new loading dialog that the activity keeps.
                        if (new PayOrderUtil().submitOrder(PaylistActivity.getPayInfo(this.activity).orderNumber, PaylistActivity.getPayParams(this.activity), 1, this.activity)) {
                            this.activity.dismissProgress();
                            PaylistActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null, this.activity.getString(R.string.loading), false));
                        }
                        break;
                    case 2:
                        this.activity.dismissProgress();
                        String orderNumber = PaylistActivity.getPayInfo(this.activity).orderNumber;

                        int status = PayStatusChecker.checkStatus(this.activity, null, null, orderNumber, "00");

                        // Any status other than 0 asks the user to continue or cancel through
                        // PayConfirmListener and PayCancelListener; 0 shows no dialog.
                        if (status != 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                            builder.setIcon(R.drawable.icon)
                                    .setTitle(R.string.exception_alert)
                                    .setMessage(R.string.alipay_result_confirm)
                                    .setPositiveButton(R.string.button_continue, new PayConfirmListener(this))
                                    .setNegativeButton(R.string.button_cancel, new PayCancelListener(this));

                            builder.create().show();
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Exceptions in either branch end in a failure toast instead of escaping the
                // callback.
                Toast.makeText(this.activity, R.string.failed_msg, Toast.LENGTH_SHORT).show();
            }
        super.onPostExecute(success);
    }

    private Boolean fetchPayResult() {
        try {
            // extra is appended with no separator, so anything it carries must start with its own
            // &.
            String url = ServerConfig.getBaseUrl(context, params.site) + "/pay/PayGet." + ServerConfig.pageSuffix + "?ActionID=" + params.actionId + "&SourceID=" + params.sourceId + "&ZID=" + params.zid + params.extra + "&PayType=" + payType + "&UIControl=" + params.uiControl + ServerConfig.getCommonParams(context);


            // A negative cacheTime turns the fourth request flag off.
            PayInfoResponse payInfo = new PayInfoResponse(HttpClient.request(context, url, params.cacheTime, params.cacheTime >= 0, false));
            PaylistActivity.setPayInfo(activity, payInfo);

            return PaylistActivity.getPayInfo(this.activity).status.success;
        } catch (Exception e) {
            // Any exception returns false, which skips all of onPostExecute's work.
            e.printStackTrace();
        }
        return false;
    }
}
