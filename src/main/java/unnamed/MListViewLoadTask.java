/*
 * Fetches one page of list items, 20 at a time, for the list view's current page index. It then
 * records paging and finishes loading, or posts a toast. All state is read and written through
 * MListView's static accessors.
 */
package unnamed;

import cn.zhui.client3719776.view.MListView;

public final class MListViewLoadTask implements Runnable {
	final MListView listView;
	public MListViewLoadTask(MListView listView) {
		super();
		this.listView = listView;
	}
	 @Override
	 public final void run(){
			try {		
				// The result is stored on the list view before any checks, so the runnables posted
				// below read it from there.
				MListView.setResult(listView, ApiClient.getList(MListView.getActivity(listView),
						MListView.getParams(listView).actionParam, MListView.getPageIndex(listView),20));
				// A failed status posts the server's message as a toast and leaves the items
				// untouched.
				if(MListView.getResult(listView).status.success == false) {
					MListView.getHandler(listView).post(new MListViewSuccessToast(this));
				} else {
					// An empty page skips finishLoading entirely.
					if(MListView.getResult(listView).items.size() > 0){
						if(MListView.getResult(listView).paging != null){
							MListView.setPageIndex(listView, MListView.getResult(listView).paging.currentPage);
							MListView.setPageCount(listView, MListView.getResult(listView).paging.pageCount);
							// Marks the last page when the current page equals the page count, for
							// example page 3 of 3.
							if(MListView.getPageIndex(listView)==MListView.getPageCount(listView)){
								MListView.getListView(listView).isLastPage=true;
							}else{
								MListView.getListView(listView).isLastPage=false;
							}
						}
						MListView.finishLoading(listView);
					}
				}
			}catch(Exception e){
			     e.printStackTrace();
			    // The error toast is posted to the list view's handler instead of being shown from
			    // this thread.
			    MListView.getHandler(listView).post(new MListViewErrorToast(this,e));
			}
		}
}
