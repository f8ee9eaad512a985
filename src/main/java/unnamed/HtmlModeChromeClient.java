/*
 * Chrome client for the html-mode web view, created by HtmlModeSetupTask and reaching the activity
 * through owner.holder.activity. Each of the three openFileChooser overloads stores the page's
 * ValueCallback on the activity, then starts a chooser with request code 1, the code under which
 * the activity gets the picked file back. onJsAlert swaps the page's alert for a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.MyWebChromeClient;
import cn.zhui.client3719776.R;

final class HtmlModeChromeClient extends MyWebChromeClient
{
	private HtmlModeSetupTask owner;
	
	HtmlModeChromeClient(HtmlModeSetupTask owner, WebChromeClient client)
	{
		super(client);
		this.owner = owner;
	}
	/**
	 * Overload that takes an accept type and a capture hint; both are ignored, and the chooser
	 * asks only for images, titled with the shop string.
	 */
	public final void openFileChooser(ValueCallback valueCallback, String acceptType, String capture)
	{
		HtmlModeActivity.setUploadCallback(this.owner.holder.activity, valueCallback);
		Intent it = new Intent(Intent.ACTION_GET_CONTENT);
		it.addCategory(Intent.CATEGORY_OPENABLE);
		it.setType("image/*");
		this.owner.holder.activity.startActivityForResult(Intent.createChooser(it, this.owner.holder.activity.getString(R.string.shop)), 1);
	}
	/**
	 * Same as the three-argument overload; the accept type is ignored too.
	 */
	public final void openFileChooser(ValueCallback valueCallback, String acceptType)
	{
		HtmlModeActivity.setUploadCallback(this.owner.holder.activity, valueCallback);
		Intent it = new Intent(Intent.ACTION_GET_CONTENT);
		it.addCategory(Intent.CATEGORY_OPENABLE);
		it.setType("image/*");
		this.owner.holder.activity.startActivityForResult(Intent.createChooser(it, this.owner.holder.activity.getString(R.string.shop)), 1);
	}
	/**
	 * Single-argument overload: unlike the other two, it returns at once while a callback is
	 * already stored, allows any MIME type and titles the chooser with the viewer_zoom string.
	 */
	public final void openFileChooser(ValueCallback valueCallback)
	{
		if (HtmlModeActivity.getUploadCallback(this.owner.holder.activity) != null) return;
		HtmlModeActivity.setUploadCallback(this.owner.holder.activity, valueCallback);
		Intent it = new Intent(Intent.ACTION_GET_CONTENT);
		it.addCategory(Intent.CATEGORY_OPENABLE);
		it.setType("*/*");
		this.owner.holder.activity.startActivityForResult(Intent.createChooser(it, this.owner.holder.activity.getString(R.string.viewer_zoom)), 1);
	}
	public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult)
	{
		// The dialog is not cancelable, so only its negative button, handled by
		// JsAlertClickListener, closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.holder.activity).setTitle(R.string.dialog_title).setMessage(message).setNegativeButton(R.string.dialog_close, new JsAlertClickListener(this));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// cancel() runs at once, before the user closes the dialog, so the script is released
		// without waiting; returning true tells the web view the alert was handled here.
		jsResult.cancel();
		return true;
	}
}
