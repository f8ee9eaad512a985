package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3719776.main;

/**
 * Returns to the main activity using the flags set on the intent.
 */
final class OpenMainClickListener implements View.OnClickListener
{
	private MediaListAdapter adapter;
	
	OpenMainClickListener(MediaListAdapter owner)
	{
		this.adapter = owner;
	}
    public final void onClick(View paramView)
    {
      Intent localIntent = new Intent(this.adapter.context, main.class);
      localIntent.setFlags(67108864);
      localIntent.addFlags(536870912);
      this.adapter.context.startActivity(localIntent);
    }
}
