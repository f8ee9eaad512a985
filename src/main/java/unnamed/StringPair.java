/*
 * Holds two public mutable strings; the ActionView constructor argument is not stored.
 */
package unnamed;

import cn.zhui.client3719776.view.ActionView;

/**
 * Pair of strings
 */
public final class StringPair {
	public String first;
	public String second;
	
	public StringPair(ActionView actionView, String first, String second) {
		this.first = first;
		this.second = second;
	}
}
