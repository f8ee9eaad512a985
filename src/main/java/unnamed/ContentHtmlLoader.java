/*
 * Loads one page of content in the background. A loading flag on the view stops overlapping runs.
 * The page is fetched through ApiClient using the NoOptimize and NightMode preferences. On success
 * a display runnable is posted to the view's handler; a failed status opens an action dialog; an
 * exception posts an error runnable.
 */
package unnamed;

import cn.zhui.client3719776.view.ContentShowView;

public final class ContentHtmlLoader implements Runnable {
	final ContentShowView view;
	public ContentHtmlLoader(ContentShowView view){
		this.view=view;
	}
	@Override
	public final void run() {
		try{
			// A second run while one is in progress returns at once.
			if(view.loading == true) {
				return;
			} 
			ApiClient.log("ZhuiDebug","screenwidth"+view.screenwidth+":");
			view.loading = true;
			// Page 1 starts a new buffer; later pages keep adding to webcontent.
			if(view.CurrentPage==1){
				view.webcontent=new StringBuilder();
			}
			int opmod=view.p.getInt("NoOptimize", 0);
			view.NightMode=view.p.getBoolean("NightMode", false);
			view.contentshowInfo=ApiClient.loadPage(view.context,view.ai.zid, view.ai.sourceId,view.url, view.ai.actionParam,view.CurrentPage, opmod, view.NavID,view.Refresh,view.screenwidth,view.ai,view.Refresh=="1");
            // Refresh is set back to "0" after the request, so it affects only this one load.
            view. Refresh ="0";
            view.progressDialog.dismiss();
            ApiClient.log("ZhuiDebug","EndLoadingHtml");
			if (view.contentshowInfo.status.success == false) {
				view.progressDialog.dismiss();
				ActionPage info = view.contentshowInfo.status;
				// A failed status carries the ActionPage that is passed to GetActionDialog.
				view.GetActionDialog(view.context,info);
			} else{
				view.mHandler.post(new ContentShowRunnable(this));
				view.loading = false;
			}
		} catch(Exception e){		
			e.printStackTrace();
			view.loading=false;
			view.progressDialog.dismiss();
			// The error is posted to the view's handler instead of being shown from this thread.
			view.mHandler.post(new ContentErrorRunnable(this,e ));	
	     }
	}
}
