// Stand-in for the Baidu map SDK 2.x (not served by any registry): where the user is.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
