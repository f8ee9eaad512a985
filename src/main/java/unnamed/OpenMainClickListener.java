/*
 * Returns from the media menu to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;

final class OpenMainClickListener implements View.OnClickListener
{
	private MediaListAdapter adapter;
	
	OpenMainClickListener(MediaListAdapter owner)
	{
		this.adapter = owner;
	}
    public final void onClick(View v)
    {
      Intent intent = new Intent(this.adapter.context, main.class);
      // With CLEAR_TOP and SINGLE_TOP, if main is already in the task, the activities above it are
      // finished and the existing instance gets the intent through onNewIntent instead of being
      // recreated.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.adapter.context.startActivity(intent);
    }
}
