package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.LayoutRelative;
import cn.zhui.client3719776.view.ModulePageView;

/**
 * Asynchronous module loader
 */
public final class ModuleOpenTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private String path;
	private LoadingDialog dialog;
	private int target;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	// Return object
	private ModuleResult result;
	
	/**
	 * Constructor
	 * @param target
	 * Target type
	 * 0: Start a new Activity
	 * 1: Start a new Activity for a result
	 * negative: Add the page to the container
	 */
	public ModuleOpenTask(Context context, ActionItem item, String path, int target, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.path = path;
		this.target = target;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The loading dialog is shown during construction, which must therefore happen on the UI
		// thread.
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// Runs off the main thread; the result is also stored in a field and read back in
		// onPostExecute.
		return loadModule();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		ModuleResult module = (ModuleResult)result;
		
		// A null result means the fetch threw, so a generic resource message is shown instead.
		if (this.result != null) {
			if (this.result.page.success) {
				// Open in a new Activity
				if (this.target >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					// Store module data in intent
					this.intent.putExtra("ModulePage", this.result);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
			        // Keep the Activity out of history when needed
			        if (!this.item.keepHistory) {
			        	this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			        }
			        if (this.target == 0) {
			        	this.context.startActivity(this.intent);
			        } else if (this.target == 1) {
			        	((Activity)this.context).startActivityForResult(this.intent, 
			        			60234);
			        }
				} else { // Show in the container
					// Create module page view
					ModulePageView view = new ModulePageView(this.context);
					view.setLayoutParams(this.layoutParams);
					// Bind module data
					view.bind((BaseActivity)this.context, this.item, this.result);
					// Add view to layout
					this.container.addView(view);
				}
			} else { // Show error message
				ActionRouter.showError((Activity)this.context, this.result.page.message, this.result.page);
			}
		} else { // Show error message
			// Without page data, the error message comes from a string resource and no page is
			// passed.
			ActionRouter.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
		}
		// The dialog is dismissed on every path, success or failure.
		this.dialog.dismiss();
		super.onPostExecute(module);
	}
	
	/**
	 * Load module data and return deserialized result
	 * @return
	 * Deserialized module data
	 */
	private ModuleResult loadModule() {
		try {
			// The path is appended to actionParam. Errors are only printed, which leaves the
			// result null.
			this.result = ApiClient.fetchModule(this.context, this.item.apiName, this.item.actionParam + this.path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.result;
	}
}
