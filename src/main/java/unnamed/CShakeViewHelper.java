/*
 * Keeps a CShakeView, and on startShake starts the shake detector that CShakeView's static
 * accessor returns for that view.
 */
package unnamed;

import cn.zhui.client3719776.view.CShakeView;

public class CShakeViewHelper
{
	// fields
	public final CShakeView shakeView;
	
	// constructors
	public CShakeViewHelper (final CShakeView shakeView)
	{
		this.shakeView = shakeView;
	}
	
	// methods
	public void startShake ()
	{
		CShakeView.getShakeDetector(shakeView).start();
	}
}
