/*
 * Applies a finished page load to a CListFullView on the UI thread. It hides the loading footer,
 * clears both lists on a reset, then appends the result's data items or, if there are none, its
 * list items. Page 1 gets a new adapter and later pages update the existing one. It ends by
 * refreshing the list and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3719776.view.CListFullView;

import java.util.ArrayList;

public final class ListUpdateRunnable implements Runnable {
	private CListFullView listView;
	
	public ListUpdateRunnable(CListFullView listView) {
		this.listView = listView;
	}
	
    @Override
	public final void run() {
    	CListFullView.getLoadingView(this.listView).setVisibility(View.GONE);
    	// Handle when current page is reset
		if (CListFullView.isResetting(this.listView)) {
			CListFullView.getDataList(this.listView).clear();
			CListFullView.getItemList(this.listView).clear();
		} else {
			// When the last stored entry is a section and there is only one page, the current
			// adapter is handed the list again and notified before the new items are appended.
			if (CListFullView.getDataList(this.listView).size() > 0 && 
					CListFullView.getDataList(this.listView).get(CListFullView.getDataList(this.listView).size() - 1) instanceof ActionSection &&
						CListFullView.getPageCount(this.listView) == 1) {
	    		ActionListAdapter adapter = ((ActionListAdapter)CListFullView.getListView(this.listView).getAdapter());
	    		adapter.data = CListFullView.getDataList(this.listView);
	    		adapter.notifyDataSetChanged();
			}
			if (CListFullView.getItemList(this.listView).size()> 0 && 
					CListFullView.getItemList(this.listView).get(CListFullView.getItemList(this.listView).size() - 1) instanceof ItemSection &&
						CListFullView.getPageCount(this.listView) == 1) {
	    		ItemListAdapter adapter = ((ItemListAdapter)CListFullView.getListView(this.listView).getAdapter());
	    		adapter.data = CListFullView.getItemList(this.listView);
	    		adapter.notifyDataSetChanged();
			}
		}
		// Append the loaded items
		if (CListFullView.getResult(this.listView).dataItems.size()> 0) {
			for(DataItem item : (ArrayList<DataItem>) CListFullView.getResult(this.listView).dataItems) {
				CListFullView.getDataList(this.listView).add(item);
			}
			
			// Page 1 gets a new adapter around the shared list. Later pages reuse the adapter,
			// whose data is set to that same list object, so the appended items only need a
			// notify.
			if(CListFullView.getPage(this.listView) > 1){
				try{
					ActionListAdapter adapter = ((ActionListAdapter)CListFullView.getListView(this.listView).getAdapter());
					adapter.data = CListFullView.getDataList(this.listView);
					adapter.notifyDataSetChanged();
				}catch(Exception e){}
			}else{						
				CListFullView.getListView(this.listView).setAdapter(new ActionListAdapter(this.listView, CListFullView.getContext(this.listView), CListFullView.getAdapterConfig(this.listView), CListFullView.getDataList(this.listView)));
			}
		} else if (CListFullView.getResult(this.listView).listItems.size() > 0) {
			for(ListItem item : (ArrayList<ListItem>) CListFullView.getResult(this.listView).listItems) {
				CListFullView.getItemList(this.listView).add(item);
			}
			
			if(CListFullView.getPage(this.listView) > 1){
				try{
					ItemListAdapter adapter = ((ItemListAdapter)CListFullView.getListView(this.listView).getAdapter());
					adapter.data = CListFullView.getItemList(this.listView);
					adapter.notifyDataSetChanged();
				}catch(Exception e){}
			}else{						
				CListFullView.getListView(this.listView).setAdapter(new ItemListAdapter(this.listView, CListFullView.getContext(this.listView), CListFullView.getAdapterConfig(this.listView), CListFullView.getItemList(this.listView)));
			}
		}
		CListFullView.refreshList(this.listView);
		CListFullView.setLoading(this.listView, false);
	}
}
