/*
 * Builds the account management screen. It inflates the layout, stores the list in the activity's
 * accountList field, fills it with four fixed labels, and attaches the item click listener, whose
 * position switch relies on this label order.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.ManageAccountActivity;
import cn.zhui.client3719776.R;

public final class ManageAccountListLayout extends RelativeLayout
{
	// fields
	final ManageAccountActivity activity;
    
	// constructors
	public ManageAccountListLayout(final ManageAccountActivity activity, final Context context)
    {
        super(context);
        
        this.activity = activity;
        
        inflate(context, R.layout.activity_manage, this);
        
        activity.accountList = (ListView) findViewById(R.id.ui_smallList);
        // Draws one-pixel dividers between the rows.
        activity.accountList.setDividerHeight(1);
        activity.accountList.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1,
                new String[] {
            activity.getString (R.string.baseactivity_title_changeuser),
            activity.getString (R.string.core_user_changepwd),
            activity.getString (R.string.core_user_login),
            activity.getString (R.string.core_user_info)
        }));
        activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        // The header uses the change-theme title string.
        activity.setHeaderTitle(this.getResources().getString(R.string.baseactivity_title_changetheme), null);
    }
}
