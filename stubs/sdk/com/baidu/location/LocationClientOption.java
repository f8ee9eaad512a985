// Stand-in for the Baidu location SDK (not served by any registry): how the client locates.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean open) {
		openGps = open;
	}
}
