/*
 * List adapter for the image viewer's quick-control menu: each ActionItem becomes a row with an
 * icon and a title, and its type picks the click action. Home opens the main screen through
 * OpenMainClickListener; share starts a ShareImageTask through ItemClickListener. Rows are
 * recycled, with a MenuViewHolder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.ImageViewerActivity;
import cn.zhui.client3719776.R;

import java.util.ArrayList;

public final class MediaListAdapter extends BaseAdapter
{
	/**
	 * Package-visible so ItemClickListener can pass the activity to ShareImageTask.
	 */
	final ImageViewerActivity activity;
	
	/**
	 * Used by OpenMainClickListener to start the main screen.
	 */
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	public MediaListAdapter(ImageViewerActivity activity, Context context, ArrayList i)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.items = i;
		this.inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
	}
	public final int getCount()
	{
		return this.items.size();
	}
	public final Object getItem(int position)
	{
		return this.items.get(position);
	}
	public final long getItemId(int position)
	{
		// The position itself serves as the id.
		return position;
	}
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		MenuViewHolder holder;
		
		// A recycled view is reused only if its tag is a MenuViewHolder; otherwise a new row is
		// inflated.
		if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof MenuViewHolder))){
			holder = (MenuViewHolder)convertView.getTag();
		}
		else{
			holder  = new MenuViewHolder(this);
		    // Inflated with no parent, so the row's root layout parameters from XML are not
		    // applied against the list.
		    convertView = inflater.inflate(R.layout.quickcontrol_list_item, null);
		    
			holder.icon = ((ImageView)convertView.findViewById(R.id.quickcontrol_list_item_icon));
			holder.title = ((TextView)convertView.findViewById(R.id.quickcontrol_list_item_title));
			
			convertView.setTag(holder);
		}
		
		ActionItem i = (ActionItem)this.items.get(position);
		
		// Types other than home and share change nothing, so a row keeps the icon, title and
		// listener of its previous use, or the layout's defaults when newly inflated.
		switch(i.type){
		case ActionType.MENU_HOME:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
			holder.title.setText(this.activity.getResources().getString(R.string.menu_home));
			// A new listener is set on each bind, replacing the one from the row's previous item.
			convertView.setOnClickListener(new OpenMainClickListener(this));
			break;
		case ActionType.MENU_SHARE:
			holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_share));
			holder.title.setText(this.activity.getResources().getString(R.string.menu_share));
			convertView.setOnClickListener(new ItemClickListener(this));
			break;
		}
		return convertView;
	}
}
