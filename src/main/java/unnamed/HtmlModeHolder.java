package unnamed;

import android.widget.ImageView;

import cn.zhui.client3719776.HtmlModeActivity;
import cn.zhui.client3719776.R;

/**
 * Asks the server how HTML mode is set, then sets the screen up and loads the promotion icon on
 * the UI thread; a refusal or no answer shows why.
 */
public final class HtmlModeHolder implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeHolder(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String message;
		try {
			final HtmlModeConfig config = ApiClient.getHtmlMode(activity, activity.actionItem.actionParam);
			if (config.status.success) {
				// Views change only on the UI thread, so setup is posted; pageConfig is set before
				// the setup task runs.
				activity.hideHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.pageConfig = config;
						activity.setTitle(config.title);
						new HtmlModeSetupTask(HtmlModeHolder.this).run();
						// An empty icon address loads no icon.
						if (config.iconUrl.length() > 0)
							new IconLoadTask(activity, activity, (ImageView) activity.findViewById(R.id.html_icon), config.items).execute(new String[] { config.iconUrl });
					}
				});
				// Returns so the error step below runs only on a refusal or an exception.
				return;
			}
			message = config.status.message;
		} catch (Exception e) {
			e.printStackTrace();
			message = activity.getString(R.string.load_error);
		}
		final String why = message;
		activity.hideHandler.post(new Runnable() {
			@Override
			public void run() {
				ActionRouter.showError(activity, why, null);
			}
		});
	}
}
