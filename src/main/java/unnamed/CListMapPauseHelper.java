/*
 * Pauses the map that CListMapView exposes through its static accessor; the constructor argument
 * is not kept.
 */
package unnamed;

import cn.zhui.client3719776.view.CListMapView;

public class CListMapPauseHelper
{
	// constructors
	public CListMapPauseHelper (final CListMapView listMap)
	{
		
	}
	
	// methods
    public void pause()
    {
        CListMapView.getMapView().onPause();
    }
}
