// Stand-in for the Baidu map SDK 2.x (not served by any registry): the listener the map manager
// tells of network and key-permission failures. Only what the app calls.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
