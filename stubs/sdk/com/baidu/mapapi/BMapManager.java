// Stand-in for the Baidu map SDK 2.x's manager (not served by any registry): it keeps the
// listener that the app registers; with no map service here it has nothing to report to it.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
