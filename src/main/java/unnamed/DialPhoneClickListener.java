/*
 * Click listener that opens the phone dialer prefilled with the current map card's phone number;
 * ACTION_DIAL only shows the number and leaves placing the call to the user.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3719776.MapCardActivity;

final class DialPhoneClickListener implements View.OnClickListener
{
	// fields
	private MapCardUpdateTask owner;
	
	// constructors
	DialPhoneClickListener (final MapCardUpdateTask owner)
	{
		this.owner = owner;
	}
	
	// methods
	@Override public final void onClick (View v)
	{
		Uri uri = Uri.parse("tel:"+MapCardActivity.getCardInfo(this.owner.activity).phone);
		Intent i = new Intent(Intent.ACTION_DIAL, uri);
		this.owner.activity.startActivity(i);
	}
}
