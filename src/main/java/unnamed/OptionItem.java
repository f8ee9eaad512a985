/*
 * One menu entry: the label shown and the action id that picks its click listener.
 */
package unnamed;

import cn.zhui.client3719776.OptionListActivity;

// 选项参数类
public final class OptionItem {
	String label = "";
	int actionId = 0;//动作编号
	public OptionItem(OptionListActivity activity, String label, int actionId){ this.label = label; this.actionId = actionId; }
}
