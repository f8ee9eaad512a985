/*
 * Passes a saved Bundle to the map returned by CListMapView's static accessor so it can restore
 * its state; the constructor argument is ignored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3719776.view.CListMapView;

public class CListMapRestoreHelper
{
	// constructors
	public CListMapRestoreHelper (final CListMapView listMap)
	{
		
	}
	
	public void restoreState (final Bundle bundle)
	{
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}
}
