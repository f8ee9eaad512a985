/*
 * Clears the application-wide busy flag when run; it holds no other state, so running it more than
 * once has the same effect.
 */
package unnamed;

import cn.zhui.client3719776.MyApplication;

public final class ApplicationFlagResetTask implements Runnable
{
	private MyApplication application;
	
	public ApplicationFlagResetTask(MyApplication application)
	{
		this.application = application;
	}
	public final void run()
	{
		MyApplication.setBusy(this.application, false);
	}
}
