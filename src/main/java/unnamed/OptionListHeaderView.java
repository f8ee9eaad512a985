/*
 * Header view that inflates the option list layout into itself and hands its ListView to the
 * activity with 1-pixel dividers. It then calls OptionListActivity.initList.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

public final class OptionListHeaderView extends RelativeLayout {
	
	public OptionListHeaderView(OptionListActivity activity, Context context){
		super(context);
		inflate(context, R.layout.optionlist_header, this);
		
		// 初始化列表视图
		activity.listView = (ListView) findViewById(R.id.optionListView);
		activity.listView.setDividerHeight(1);
		
		// listView is assigned above first, so it is already set when initList runs.
		OptionListActivity.initList(activity);
	}
	
}
