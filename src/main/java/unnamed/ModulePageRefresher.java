/*
 * Switches a module page between its two display modes using the stored page data. Non-empty html
 * hides the native layout and loads the html into the WebView with the server base URL. Empty html
 * hides the WebView, applies any nonzero background color and any background image through
 * BackgroundImageTask, renders the modules and clears the loading flag. Both paths end by calling
 * ModulePageView.refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.ModulePageView;

public final class ModulePageRefresher implements Runnable {
	private ModulePageView view;
	
	public ModulePageRefresher(ModulePageView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		// On the html path the loading flag stays set here; ModuleWebViewClient.onPageFinished
		// clears it once the WebView finishes the page.
		if (!ModulePageView.getPageData(this.view).html.equals("")) {
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(
					ServerConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getPageData(this.view).html,
					"text/html", "utf-8", "");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
			// Zero counts as no color, so the layout keeps whatever background it already had.
			if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view)
						.setBackgroundColor(
								ModulePageView.getPageData(this.view).backgroundColor);
			}
			// A null or empty image url skips the background task, leaving any color set above in
			// place.
			if (ModulePageView.getPageData(this.view).backgroundImageUrl != null
					&& !ModulePageView.getPageData(this.view).backgroundImageUrl.equals("")) {
				BackgroundImageTask backgroundImageTask = new BackgroundImageTask(
						ModulePageView.getActivity(this.view),
						ModulePageView.getContentLayout(this.view),
						ModulePageView.getPageData(this.view).backgroundImageUrl);
				backgroundImageTask.execute();
			}
			ModulePageView.getModuleRenderer(this.view).render(
					ModulePageView.getPageData(this.view),
					ModulePageView.getActivity(this.view));
			ModulePageView.setLoading(this.view,false);
		}
		ModulePageView.refresh(this.view);
	}
}
