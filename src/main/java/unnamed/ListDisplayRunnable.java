/*
 * Runs on the list view's handler after a failed page load. It stores the returned page on the
 * list view and swaps in a one-row SimpleAdapter that shows the page's message.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ListDisplayRunnable implements Runnable {
	private ListLoadRunnable parent;
	private ActionPage page;
	private String title;
	
	ListDisplayRunnable(ListLoadRunnable parent, ActionPage page, String title) {
		this.parent = parent;
		this.page = page;
		this.title = title;
	}
	
	public final void run() {
		// Store page field and display error
		this.parent.listView.setActionPage(this.page);
		
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String,String> map = new HashMap<String,String>();
		// The key "text" must match the from array given to the SimpleAdapter, which binds it to
		// txtListItem.
		map.put("text", this.title);
		data.add(map);
		SimpleAdapter adapter = new SimpleAdapter(CListFullView.getContext(this.parent.listView), 
				data, R.layout.list_text_item, new String[] {"text"}, new int[] {R.id.txtListItem});
		CListFullView.getListView(this.parent.listView).setAdapter(adapter);
	}
}
