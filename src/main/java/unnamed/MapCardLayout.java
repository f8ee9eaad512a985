/*
 * Inflates the map card layout and registers its cover image, title, address, distance, phone and
 * dial views on the activity through static setters, then calls loadCard. The setters run first,
 * so code that later reads these views through the matching getters finds them already set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.MapCardActivity;
import cn.zhui.client3719776.R;

public final class MapCardLayout extends LinearLayout
{
	// constructors
	public MapCardLayout(final MapCardActivity activity, final Context context)
	{
		super(context);
		
		View.inflate(context, R.layout.activity_mapcard, this);
        
        MapCardActivity.setCoverImageView(activity, (ImageView) findViewById(R.id.mapcard_coverimg));
        MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.mapcard_title));
        MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.mapcard_address));
        MapCardActivity.setDistanceView(activity, (TextView) findViewById(R.id.mapcard_distance));
        MapCardActivity.setPhoneView(activity, (TextView) findViewById(R.id.mapcard_phone));
        MapCardActivity.setDialLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_feature));
        
        MapCardActivity.loadCard(activity);
	}
}
