/*
 * Adapter for the option menu list: each OptionItem becomes a row showing its label and an icon
 * named icon_menu plus a number. The item's actionId picks the row's click listener. Every row
 * also gets an OptionTouchListener carrying its position, and every bind sets the ListView's
 * background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.OptionListActivity;
import cn.zhui.client3719776.R;

import java.util.ArrayList;

// 选项列表适配器
public final class OptionListAdapter extends BaseAdapter {
	
	final OptionListActivity activity;
	/**
	 * This empty list is replaced by the constructor's argument.
	 */
	ArrayList options = new ArrayList();
	private LayoutInflater inflater;
	
	public OptionListAdapter(OptionListActivity activity, Context context, ArrayList options){
		this.activity = activity;
		this.options = options;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The action id, not the position, is the item id.
		return ((OptionItem)options.get(position)).actionId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OptionItem option = (OptionItem)options.get(position);
		
		if(option != null){
			OptionViewHolder holder = null;
			
			// Only a missing tag forces inflation; any tagged view is taken to hold an
			// OptionViewHolder.
			if(convertView == null || (convertView.getTag() == null)) {
				holder = new OptionViewHolder(this);
				convertView = inflater.inflate(R.layout.optionlist_item, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.action_item_label);
				holder.iconView = (ImageView)convertView.findViewById(R.id.option_item_icon);
				convertView.setTag(holder);
			}else{
				holder = (OptionViewHolder)convertView.getTag();
			}
			
			holder.titleView.setText(option.label);
			// 选项图标设置
			if(activity.useAltIcons){
				// With useAltIcons, position 0 uses icon_menu0 and positions 1 to 5 use the next
				// number (position 3 gives icon_menu4), so icon_menu1 is never picked; from
				// position 6 on, no icon is set.
				switch(position){
				case 0: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+position)); break;
				case 1: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+(position+1))); break;
				case 2: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+(position+1))); break;
				case 3: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+(position+1))); break;
				case 4: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+(position+1))); break;
				case 5: holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+(position+1))); break;
				default: break;
				}
			}else holder.iconView.setImageResource(DensityUtil.getResId(activity, "icon_menu"+position));
			// 设置选项监听器
			switch(option.actionId){
			// Ids 1 to 7 each bind a fresh listener built with this adapter; any other id sets no
			// click listener here.
			case 1:	convertView.setOnClickListener(new ManageAccountHolder(this)); break;
			case 2: convertView.setOnClickListener(new HideAccountOptionListener(this)); break;
			case 3: convertView.setOnClickListener(new SettingsButtonListener(this)); break;
			case 4: convertView.setOnClickListener(new UpdateHolder(this)); break;
			case 5: convertView.setOnClickListener(new ClearCacheOptionListener(this)); break;
			case 6: convertView.setOnClickListener(new HomeOptionListener(this)); break;
			case 7: convertView.setOnClickListener(new LogoutHolder(this)); break;
			}
			
			// 设置选项触摸监听器
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			// The background is set again on every bound row, not once.
			activity.listView.setBackgroundResource(R.drawable.option_list_selector);
		}
		return convertView;
	}
	
}
