/*
 * Fills the map card views from the activity's card info. It loads the cover image at the
 * activity's image size with the default image as placeholder, sets the title, address, distance
 * and phone text, makes the dial area open the dialer, and uses the title as the header.
 */
package unnamed;

import cn.zhui.client3719776.MapCardActivity;

public final class MapCardUpdateTask implements Runnable
{
	// fields
	final MapCardActivity activity;
	
	// constructors
	public MapCardUpdateTask (final MapCardActivity activity)
	{
		this.activity = activity;
	}
	
	// methods
	@Override public final void run()
	{
		// Width and height are each passed twice: once to build the image URL and once to the
		// display call.
		activity.imageLoader.displayWithPlaceholder(this.activity, ApiClient.getImageUrl(activity, MapCardActivity.getCardInfo(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getCoverImageView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
        
        MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
        MapCardActivity.getDistanceView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).distance);
        MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);
        // The dial listener keeps this task and reads the phone number again each time it is
        // clicked.
        MapCardActivity.getDialLayout(this.activity).setOnClickListener(new DialPhoneClickListener(this));
        this.activity.setHeaderTitle(MapCardActivity.getCardInfo(this.activity).title, null);
	}
}
