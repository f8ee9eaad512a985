/*
 * Handles the payment result posted back to PaylistActivity as a string in message.obj; only what
 * 1 is acted on. It pulls the resultStatus value and checks the signature against the pay info's
 * signKey. On success it finishes with the action's result code; otherwise it shows an alert
 * naming the error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3719776.PaylistActivity;
import cn.zhui.client3719776.R;

public final class PayResultHandler extends Handler {
    private PaylistActivity activity;

    public PayResultHandler(PaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            String payResult = (String) message.obj;
            switch (message.what) {
                case 1:
                    this.activity.dismissProgress();
                    try {
                        // The status runs from just after resultStatus= up to and including the
                        // next closing brace: for text containing resultStatus={42}; the value is
                        // {42}.
                        int start = payResult.indexOf("resultStatus=");
                        int valueStart = "resultStatus=".length() + start;
                        String status = payResult.substring(valueStart, payResult.indexOf("}", valueStart) + 1);
                        int signCheck = new PayResultParser(payResult).verify(PaylistActivity.getPayInfo(this.activity).signKey);

                        // A verify result of 1 shows the signature alert and stops; break leaves
                        // the switch.
                        if (signCheck == 1) {
                            ApiClient.showAlert(this.activity, this.activity.getString(R.string.exception_alert), this.activity.getResources().getString(R.string.alpay_sign_exeption), android.R.drawable.ic_dialog_alert);
                            break;
                        }
                        if (status.equals("{9000}")) {
                            this.activity.setResult(this.activity.actionItem.resultCode);
                            this.activity.finish();
                            break;
                        }
                        // The braces are stripped to form the resource name, so {42} looks up the
                        // string alpay_error_42. A status without such a resource yields id 0,
                        // getString then throws, and the catch shows the raw result text instead.
                        int resId = this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", this.activity.getPackageName());
                        String errorMsg = this.activity.getString(resId);
                        ApiClient.showAlert(this.activity, this.activity.getString(R.string.exception_alert), errorMsg, R.drawable.ic_dialog_alert);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiClient.showAlert(this.activity, this.activity.getString(R.string.exception_alert), payResult, R.drawable.ic_dialog_alert);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
