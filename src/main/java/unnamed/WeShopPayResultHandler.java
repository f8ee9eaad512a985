/*
 * Handles messages whose obj is the pay result string. For what 1, it dismisses the progress
 * window, extracts the resultStatus value and verifies the result against the pay channel. It then
 * shows an alert, finishes into BaseActivity, or shows an error chosen by the status code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.WeShopPayActivity;

// 用于支付结果处理的反馈对象
public final class WeShopPayResultHandler extends Handler{
	private WeShopPayActivity activity;
	
	public WeShopPayResultHandler(WeShopPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try{
			String resultInfo = (String) msg.obj;
			switch(msg.what){
			case 1:{
				activity.dismissProgress();// 关闭等待窗口
				try{
					// Example: for "x;resultStatus={1234};y", start lands just past "=" and end at
					// the "}", so substring(start, end + 1) gives "{1234}" with its braces.
					int resultStatusStart = resultInfo.indexOf("resultStatus=") + "resultStatus=".length();
					int resultStatusEnd = resultInfo.indexOf("}", resultStatusStart);
					String resultStatus = resultInfo.substring(resultStatusStart, resultStatusEnd + 1);
					PayResultParser helper = new PayResultParser(resultInfo);
					// 判断支付结果校验是否失败
					int payResult = helper.verify(WeShopPayActivity.getPayInfo(activity).channel);
					// A verify result of 1 shows pay_msg, and the status code is not examined.
					if(payResult == 1){
						ApiClient.showAlert(activity, activity.getString(R.string.alert_dialog_two_buttons_title2), activity.
						getResources().getString(R.string.pay_msg), android.R.drawable.ic_dialog_alert);
					}else if(resultStatus.equals("{9000}")){
						// 支付成功
						if(WeShopPayActivity.getResultCode(activity) != 60235)
							activity.setResult(Activity.RESULT_FIRST_USER);
						else activity.setResult(60235);
						// setResult runs before finish so the result reaches the caller; it is
						// 60235 only when the activity's stored code is 60235, and
						// RESULT_FIRST_USER for any other value.
						activity.finish();
						Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
						ActionItem item = new ActionItem();
						item.type = ActionType.ORDER_FINISH;
						intent.putExtra("buyok", true);
						intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
						intent.putExtra("ActionItem", item);
						activity.startActivityForResult(intent, 60234);
					}else{
						// 按状态码显示对应的错误信息
						String errColumn = "alpay_error_"+resultStatus.substring(1, resultStatus.length()-1);
						// The braces are stripped ("{1234}" becomes "alpay_error_1234") and that
						// name is looked up as a string resource. A missing name gives id 0, which
						// makes getString throw and falls through to the catch below.
						ApiClient.showAlert(activity, activity.
						getString(R.string.alert_dialog_two_buttons_title2), activity.getString(activity.
						getResources().getIdentifier(errColumn, "string", activity.getPackageName())), R.drawable.warning_icon);
					}
				} catch (Exception e) { e.printStackTrace();
					// Any parse or lookup failure, such as no "}" after the marker, shows the raw
					// result string instead.
					ApiClient.showAlert(activity, activity.getString(R.string.alert_dialog_two_buttons_title2), resultInfo, R.drawable.warning_icon);
				}
			}break;
			}
			super.handleMessage(msg);
		} catch (Exception e) { e.printStackTrace(); }
	}
}
