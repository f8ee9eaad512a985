// Stand-in for the Baidu map SDK 2.x (not served by any registry): what a map view shows over it.
package com.baidu.mapapi.map;

public class Overlay {
}
