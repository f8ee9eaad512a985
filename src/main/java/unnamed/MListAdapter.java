/*
 * Shows each PersonalCenterItem as an image row with an optional icon, title and summary. Row
 * views are reused through a holder stored in the view's tag. Each bind attaches a click listener
 * that runs the item's action. MListViewUpdateTask replaces items and calls notifyDataSetChanged
 * when new pages arrive.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.MListView;

import java.util.List;

public final class MListAdapter extends ListItemAdapter {
		private BaseActivity activity;
		private LayoutInflater inflater;
		final MListView listView;
		/**
		 * The same list is also passed to the base class, but getCount, getItem and createItemView
		 * read this field, which MListViewUpdateTask can replace.
		 */
		List items=null;
		public MListAdapter(MListView listView, BaseActivity activity, ScrollEndListener callback,
				List items) {	
			super(activity,callback,items);
			this.listView=listView;
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
			this.items = items;
		}
		@Override
		public final int getCount() {
			return items.size();
		}
	
		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}
	
		@Override
		public final long getItemId(int position) {
			// The position is used as the id, so ids are not stable when the data changes.
			return position;
		}
		@Override
		protected final  View createItemView(int position, View convertView, ViewGroup parent) {
			final PersonalCenterItem itemInfo = (PersonalCenterItem) items.get(position);
			MListViewHolder holder = null;
			// New rows inflate the layout and cache their subviews in a holder stored as the tag;
			// recycled rows read the holder back instead of calling findViewById again.
			if(convertView == null ){
				holder = new MListViewHolder(listView);
					convertView = inflater.inflate(R.layout.list_item_image, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.list_item_image_icon);
					holder.title = (TextView) convertView.findViewById(R.id.list_item_image_title);
					holder.author = (TextView) convertView.findViewById(R.id.list_item_image_author);
					holder.summary =(TextView) convertView.findViewById(R.id.list_item_summary); 
					holder.stats = (TextView) convertView.findViewById(R.id.list_item_image_time);
					holder.badge=(ImageView) convertView.findViewById(R.id.list_item_image_badge);
					holder.status=(TextView) convertView.findViewById(R.id.list_item_image_status);
			
					convertView.setTag(holder);
				
			}else{
				holder = (MListViewHolder) convertView.getTag();
			}
	           // An empty first image string means there is no image, and the icon is set to GONE
	           // so it takes no space; an empty images list makes get(0) throw.
	           if(!((String) itemInfo.images.get(0)).equals("")) { // 图片存在
	        	   holder.icon.setVisibility(View.VISIBLE);	              
	        	   // 95 dp is converted to pixels for the screen density, for example 190 px at
	        	   // density 2.0; this size is used both in the image URL and for display.
	        	   int iconsize =DensityUtil.dpToPx(activity, 95.0F); 
	        	   activity.imageLoader.displayWithPlaceholder(activity, ApiClient.getImageUrl(activity, (String) itemInfo.images.get(0), iconsize, iconsize),
		                     holder.icon, activity.defaultImage, iconsize, iconsize,null,0);
	           }else { // 图片不存在
	        	   
	        	   holder.icon.setVisibility(View.GONE);		
	               } 		
		
			// The title is parsed as HTML so its markup renders; an empty title hides the view.
			if(!itemInfo.title.equals("")) {
				holder.title.setVisibility(View.VISIBLE);
					holder.title.setText(Html.fromHtml(itemInfo.title));		
			} else {
				holder.title.setVisibility(View.GONE);
			}
			
			// A null summary hides its view; otherwise the summary's getText() is shown.
			if(itemInfo.summary != null) {
				holder.summary.setVisibility(View.VISIBLE);
				holder.summary.setText(itemInfo.summary.getText());
			} else {
				holder.summary.setVisibility(View.GONE);
			} 		
			// The author, stats, badge and status views exist in the layout but are hidden in
			// every row of this list.
			holder.author.setVisibility(View.GONE);
            holder.stats.setVisibility(View.GONE);
			holder.badge.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);
			// A new listener is set on each bind, so a recycled row acts on the item it currently
			// shows.
			convertView.setOnClickListener(new MListItemClickListener(this, itemInfo));
			return convertView;
		}
		
	}
