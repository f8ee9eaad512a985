/*
 * Supplies the menu bar's rows from a list of ActionItem entries and reuses row views through a
 * MenuViewHolder kept as the view tag. The four fixed menu types get their own icon, title and
 * listener. Any other entry gets a built-in icon picked from its ids and title, or else a
 * downloaded icon, plus a listener that runs the item.
 */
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
	/**
	 * Package-visible so that MenuHomeClickListener can start the home activity from it.
	 */
	Activity activity;
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * The menu click listeners reach this to toggle the bar or to fetch its refresh callback; it
	 * also supplies string resources and the image loader here.
	 */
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

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Get entry from list
		ActionItem item = (ActionItem)this.items.get(position);
		if(item != null){
			MenuViewHolder holder;
			// A view is reused only if its tag is a MenuViewHolder. Otherwise the row layout is
			// inflated without a parent, and its children are cached in a new holder.
			if(convertView != null && convertView.getTag() != null && 
					convertView.getTag() instanceof MenuViewHolder){
				holder = (MenuViewHolder)convertView.getTag();
			}else{
				holder = new MenuViewHolder(this);
				convertView = inflater.inflate(R.layout.quickcontrol_list_item, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.quickcontrol_list_item_icon);
				holder.title = (TextView)convertView.findViewById(R.id.quickcontrol_list_item_title);
				convertView.setTag(holder);
			}
			// A recycled row drops the icon of the entry it showed before.
			holder.icon.setBackgroundResource(0);
			holder.icon.setImageDrawable(null);
			// A new listener is set on every bind, because a recycled row may have served another
			// entry.
			switch (item.type) {
			case ActionType.MENU_HOME:
				holder.icon.setBackgroundResource(R.drawable.menu_home);
				holder.title.setText(menuBar.getResources().getString(R.string.menu_home));
				convertView.setOnClickListener(new MenuHomeClickListener(this));
				break;
			case ActionType.MENU_BACK:
				holder.icon.setBackgroundResource(R.drawable.menu_back);
				holder.title.setText(menuBar.getResources().getString(R.string.menu_back));
				convertView.setOnClickListener(new MenuBackClickListener(this));
				break;
			case ActionType.MENU_REFRESH:
				holder.icon.setBackgroundResource(R.drawable.menu_refresh);
				holder.title.setText(menuBar.getResources().getString(R.string.menu_refresh));
				convertView.setOnClickListener(new MenuRefreshClickListener(this));
				break;
			case ActionType.MENU_SHARE:
				holder.icon.setBackgroundResource(R.drawable.menu_share);
				holder.title.setText(menuBar.getResources().getString(R.string.menu_share));
				convertView.setOnClickListener(new MenuShareClickListener(this));
				break;
			default:
				// Stays 0 when no rule matches or a lookup throws, for instance on a null title,
				// which sends the row to the online icon path.
				int resId = 0;
				// Rules are checked in order, so the first match wins. For example, actionId 500
				// with a title that contains both the cart and the order words gets the cart icon.
				try {
					// Use built-in icon if possible
					Context context = this.activity;
					int zid = item.zid;
					int actionId = item.actionId;
					String title = item.title;
					
					if (actionId == 401) {
						resId = R.drawable.menu_action401;
					} else if (zid == 5 && actionId == 1 && 
							title.indexOf(context.getString(R.string.word_index)) != -1) {
						resId = R.drawable.menu_index;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(R.string.word_cart)) != -1) {
						resId = R.drawable.menu_cart;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(R.string.word_order)) != -1) {
						resId = R.drawable.menu_order;
					} else if (actionId == 800) {
						resId = R.drawable.menu_action800;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(R.string.word_favorite)) != -1) {
						resId = R.drawable.menu_favorite;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(R.string.word_address)) != -1) {
						resId = R.drawable.menu_address;
					} else if (actionId == 500 && 
							title.indexOf(context.getString(R.string.word_coupon)) != -1) {
						resId = R.drawable.menu_coupon;
					} else if (title.indexOf(context.getString(R.string.word_message)) != -1 || 
							title.indexOf(context.getString(R.string.word_chat)) != -1) {
						resId = R.drawable.menu_message;
					} else if (title.indexOf(context.getString(R.string.word_nearby)) != -1) {
						resId = R.drawable.menu_nearby;
					} else if (title.indexOf(context.getString(R.string.word_member)) != -1) {
						resId = R.drawable.menu_member;
					} else if (title.indexOf(context.getString(R.string.word_setting)) != -1) {
						resId = R.drawable.menu_setting;
					} else if (actionId == 500) {
						resId = R.drawable.menu_action500;
					}
					
				} catch (Exception e) {
					// Something must have went wrong, simply ignore
				}
				
				// Built-in icons are set as the background and downloaded ones go through the
				// image loader. An empty iconUrl leaves the icon blank after the reset above.
				if(resId != 0){ // built-in resources
					holder.icon.setBackgroundResource(resId);
				}else if(!item.iconUrl.equals("")){ // online resources
					// The rewritten URL is stored back into the item, so a name ending 32x32.png
					// becomes 64x64.png, and later binds find nothing left to replace.
					item.iconUrl = item.iconUrl.replace("32x32", "64x64");
					BaseMenuBar.getImageLoader(menuBar).displayWithPlaceholder(
							this.activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
				}
				// An empty title empties the row, so a recycled row shows no other entry's text.
				holder.title.setText(item.title);
				// The listener carries this item, so a tap runs the entry that the row currently
				// shows.
				convertView.setOnClickListener(new MenuActionClickListener(this, item));
				break;
			}
		}
		return convertView;
	}
}
