/*
 * Chrome client that wraps another client and handles file upload requests, JavaScript alerts and
 * geolocation prompts. Each openFileChooser overload stores the upload callback on the WebView's
 * mUploadMessage and launches a system chooser with request code 1. Alerts and geolocation prompts
 * are shown as native dialogs on MyApplication.currentContext.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.MyWebChromeClient;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.InnerWebView;

/**
 * 处理文件上传
 */
public final class FileChooserChromeClient extends MyWebChromeClient{
	/**
	 * Supplies the slot for the pending upload callback and the activity used to launch choosers.
	 */
	private InnerWebView webView;
	public FileChooserChromeClient(InnerWebView webView,
			WebChromeClient c) {
		// The given client is passed to the base class.
		super(c);
		this.webView = webView;
	}
	 
	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR) 
	 public final void openFileChooser(ValueCallback uploadMsg, 
	                               String acceptType,
	                               String capture) {
		 // Overwrites any pending callback, unlike the one-argument overload.
		 webView.mUploadMessage = uploadMsg;   
		 Intent i=   new  Intent(Intent.ACTION_GET_CONTENT); 	 
		 // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
		 i.addCategory(Intent.CATEGORY_OPENABLE);  
		 i. setType("image/*");	   
		 // Request code 1 is shared by all three overloads, so a result cannot tell which one
		 // started it.
		 webView.context.startActivityForResult( Intent.createChooser( i,   webView.context.getString(R.string.filechooser)), 
		    															1);  
	 } 
	 /**
	  * Two-argument form; like the three-argument form it offers only images.
	  */
	 @Override
	 @TargetApi(Build.VERSION_CODES.ECLAIR) 
	 public final void openFileChooser(ValueCallback uploadMsg, 
	                                String acceptType) { 
		 webView.mUploadMessage = uploadMsg;   
		 Intent i=   new  Intent(Intent.ACTION_GET_CONTENT);
	 	 i.addCategory(Intent.CATEGORY_OPENABLE);
	     i. setType("image/*");
	     webView.context.startActivityForResult( Intent.createChooser( i, 
	    		 webView.context.getString(R.string.filechooser)), 1);  
	 }
	 @Override
	 public final void openFileChooser(ValueCallback uploadMsg) { 
		 // Starts a chooser only when no callback is pending; otherwise the new callback is
		 // neither stored nor invoked.
		 if (webView.mUploadMessage==null) {
			 webView.mUploadMessage=uploadMsg;   
			 Intent i=   new  Intent(Intent.ACTION_GET_CONTENT); 	 
			 i.addCategory(Intent.CATEGORY_OPENABLE); 
			 // This overload accepts any MIME type and uses a different chooser title.
			 i. setType("*/*");
			 webView.context.startActivityForResult( Intent.createChooser( i, 
		   		 webView.context.getString(R.string.CHOIICON)), 1);  
			}
	 }
	 @Override
	 public final boolean onJsAlert(WebView view, String url, String message,
	 JsResult result) 
	 { 
		 // Shows the page's alert text in a native dialog with a single button.
		 AlertDialog.Builder dlg = new android.app.AlertDialog.Builder(MyApplication.currentContext)
			.setTitle(R.string.tip)
		    .setMessage(message)   
			.setNegativeButton(R.string.confirm,new JsAlertClickListener(this));
		    dlg.setCancelable(true);  
		    dlg.create();
		    dlg.show();
		    // The JsResult is cancelled at once, so the page's alert returns without waiting for
		    // the dialog; returning true tells the WebView the alert was handled.
		    result.cancel();
		    return true;
		 }
	 @Override
	 public final void onGeolocationPermissionsShowPrompt(final String origin,
	   final GeolocationPermissions.Callback callback) {
	  // Shows the requesting origin. Confirm grants access; cancel or dismissing the dialog denies
	  // it. The retain argument is false, so the choice is not remembered.
	  AlertDialog.Builder dlg = new android.app.AlertDialog.Builder(MyApplication.currentContext)
		.setTitle(R.string.tip)
		.setMessage(origin)
		.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, true, false);
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.invoke(origin, false, false);
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				callback.invoke(origin, false, false);
			}
		});
	  dlg.setCancelable(true);
	  dlg.show();
	  // The wrapped base handler is also called after the dialog is shown.
	  super.onGeolocationPermissionsShowPrompt(origin, callback);
	 }
}
