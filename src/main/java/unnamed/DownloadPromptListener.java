/*
 * Download listener for the WebView: every download start shows a confirmation dialog, and the
 * confirm and cancel buttons are handled by separate listeners, the confirm one getting the URL.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3719776.MyApplication;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.InnerWebView;

public final class DownloadPromptListener implements DownloadListener {  
	public DownloadPromptListener( InnerWebView view) {	
	 }
	 @Override
	 public final void onDownloadStart(String url, String userAgent,
	              String contentDisposition, String mimetype,
	              long contentLength) {    
	  // The dialog is built on MyApplication.currentContext, so it appears in whichever activity
	  // that field holds.
	  new AlertDialog.Builder(MyApplication.currentContext).setIcon(R.drawable.sp_icon).setTitle(R.string.tip).
	     setMessage(R.string.download).setPositiveButton(R.string.down,new DownloadConfirmListener(this, url)).
	     setNegativeButton(R.string.cancel,new DownloadCancelListener(this)).show();  
	 }  
	}
