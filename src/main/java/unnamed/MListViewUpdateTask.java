/*
 * Merges the most recently fetched page into the list view's items and then creates or refreshes
 * the adapter.
 */
package unnamed;

import cn.zhui.client3719776.view.MListView;

public final class MListViewUpdateTask implements Runnable {
	private MListView listView;
	public MListViewUpdateTask(MListView listView) {
		super();
		this.listView = listView;
	}
	@Override
	public final void run(){
		// Pages after the first are appended to the existing list; page 1 replaces it.
		if(MListView.getPageIndex(listView)>1){
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		}else{
		     MListView.setItems(listView, MListView.getResult(listView).items);
		}	
		// The first call creates the adapter and attaches it to the list; later calls give the
		// adapter the current list and notify it to redraw.
		if(MListView.getAdapter(listView)==null){
			MListView.setListAdapter(listView,new MListAdapter(listView, MListView.getActivity(listView), MListView.getCallback(listView),
					    MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		}else{
			MListView.getAdapter(listView).items=MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
