package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Menu elements adapter
 */
public final class ActionMenuAdapter extends BaseAdapter {
	String sourceName;
	Activity activity;
	private ArrayList items;
	private LayoutInflater inflater;
	final BaseMenuBar menuBar;

	public ActionMenuAdapter(BaseMenuBar menuBar, Activity activity, ArrayList items, String sourceName) {
		super();
		this.menuBar = menuBar;
		this.activity = activity;
		this.items = items;
		this.sourceName = sourceName;
		this.inflater = (LayoutInflater)this.activity.getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * A null item returns convertView untouched, which can be null when no view is being recycled.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Get entry from list
		ActionItem item = (ActionItem)this.items.get(position);
		if(item != null){
			MenuViewHolder holder;
			// A recycled view is reused only when its tag holds a MenuViewHolder; otherwise a
			// fresh row is inflated and tagged.
			if(convertView != null && convertView.getTag() != null && 
					convertView.getTag() instanceof MenuViewHolder){
				holder = (MenuViewHolder)convertView.getTag();
			}else{
				holder = new MenuViewHolder(this);
				convertView = inflater.inflate(2130903111, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.quickcontrol_list_item_icon);
				holder.title = (TextView)convertView.findViewById(R.id.quickcontrol_list_item_title);
				convertView.setTag(holder);
			}
			// A recycled row drops the icon of the entry it showed before.
			holder.icon.setBackgroundResource(0);
			holder.icon.setImageDrawable(null);
			// Types 100, 101, 102 and 105 are fixed menu entries with their own icon, text and
			// listener. Every other type is treated as an action item.
			switch (item.type) {
			case 100:
				holder.icon.setBackgroundResource(2130837617);
				holder.title.setText(menuBar.getResources().getString(2131165266));
				convertView.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case 101:
				holder.icon.setBackgroundResource(2130837619);
				holder.title.setText(menuBar.getResources().getString(2131165242));
				convertView.setOnClickListener(new MenuBackClickListener(this));
				break;
			case 102:
				holder.icon.setBackgroundResource(2130837622);
				holder.title.setText(menuBar.getResources().getString(2131165241));
				convertView.setOnClickListener(new MenuRefreshClickListener(this));
				break;
			case 105:
				holder.icon.setBackgroundResource(2130837625);
				holder.title.setText(menuBar.getResources().getString(2131165342));
				convertView.setOnClickListener(new MenuShareClickListener(this));
				break;
			default:
				// Zero means no built-in icon matched, so the online icon is used instead.
				int resId = 0;
				try {
					// Use built-in icon if possible
					Context context = (Context)this.activity;
					int zid = item.zid;
					int actionId = item.actionId;
					String title = item.title;
					
					// The checks run in order and the first match wins, so reordering changes
					// which icon appears. An actionId of 500 with no title match falls through to
					// the last branch.
					if (actionId == 401) {
						resId = 2130837612;
					} else if (zid == 5 && actionId == 1 && 
							title.indexOf(context.getString(2131165239)) != -1) {
						resId = 2130837601;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(2131165324)) != -1) {
						resId = 2130837630;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(2131165240)) != -1) {
						resId = 2130837615;
					} else if (actionId == 800) {
						resId = 2130837613;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(2131165325)) != -1) {
						resId = 2130837624;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(2131165227)) != -1) {
						resId = 2130837623;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(2131165230)) != -1) {
						resId = 2130837616;
					} else if (title.indexOf(context.getString(2131165231)) != -1 || 
							title.indexOf(context.getString(2131165232)) != -1) {
						resId = 2130837610;
					} else if (title.indexOf(context.getString(2131165233)) != -1) {
						resId = 2130837620;
					} else if (title.indexOf(context.getString(2131165234)) != -1) {
						resId = 2130837632;
					} else if (title.indexOf(context.getString(2131165235)) != -1) {
						resId = 2130837631;
					} else if (actionId == 500) {
						resId = 2130837634;
					}
					
				} catch (Exception e) {
					// Something must have went wrong, simply ignore
				}
				
				if(resId != 0){ // built-in resources
					holder.icon.setBackgroundResource(resId);
				}else if(!item.iconUrl.equals("")){ // online resources
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).displayWithPlaceholder(
							this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
				}
				// An empty title empties the row, so a recycled row shows no other entry's text.
				holder.title.setText(item.title);
				convertView.setOnClickListener(new MenuActionClickListener(this, item));
				break;
			}
		}
		return convertView;
	}
}
