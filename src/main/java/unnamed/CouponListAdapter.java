package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.MyCouponActivity;
import cn.zhui.client3719776.R;

import java.util.ArrayList;

/** 我的优惠券展示适配器*/
public final class CouponListAdapter extends BaseAdapter {
	
	/**
	 * Kept package-visible so the click listeners can reach the activity through the adapter.
	 */
	final MyCouponActivity activity;
	private ArrayList coupons;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * The adapter keeps the caller's list itself, so later changes to that list show after
	 * notifyDataSetChanged.
	 */
	public CouponListAdapter(MyCouponActivity activity, Context context, ArrayList list){
		this.activity = activity;
		this.coupons = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public int getCount() {
		return coupons.size();
	}

	public Object getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Picks one of three row layouts from the coupon's type (1, 2 or 3) and whether couponId is 0.
	 * A recycled row is reused only when its tag holds the matching holder class; otherwise a new
	 * row is inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder vHolder = null;
		CouponDetailViewHolder vHolder1 = null;
		SimpleCouponViewHolder vHolder2 = null;
		CouponItem couponObj = (CouponItem)coupons.get(position);
		// A type other than 1, 2 or 3 matches no case, so convertView is returned unchanged and
		// may be null.
		switch(couponObj.type){
		case 1:
			// A couponId of 0 gets the compact layout with no buttons, since the buttons act on
			// the coupon id.
			if(couponObj.couponId == 0){
				// The instanceof check matters because rows of different layouts share one recycle
				// pool. Casting a mismatched tag would throw ClassCastException.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponViewHolder)){
					vHolder = new CouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc,null);
					vHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					vHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					vHolder.validityView = (TextView)convertView.findViewById(R.id.validityView);
					convertView.setTag(vHolder);
				}else{
					vHolder = (CouponViewHolder)convertView.getTag();
				}
				vHolder.titleView.setText(couponObj.title);
				// A null amount leaves whatever text the recycled row last showed.
				if(couponObj.amount != null) vHolder.amountView.setText(couponObj.amount.getText());
				// Expiry visibility is set on both branches, so a recycled row never keeps a stale
				// state.
				if(couponObj.expiry != null){
					vHolder.expiryView.setVisibility(View.VISIBLE);
					vHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else vHolder.expiryView.setVisibility(View.GONE);
				// Dashes in the dates become dots, so "2020-01-02" shows as "2020.01.02". Both
				// dates must be non-null when hasValidity is true.
				if(couponObj.hasValidity)
					vHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else vHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
				vHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
			}else{
				// Types 1, 2 and 3 with a real couponId all share the detail layout and
				// CouponDetailViewHolder.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					vHolder1 = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					vHolder1.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder1.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder1.amountView = (TextView)convertView.findViewById(R.id.amountView);
					vHolder1.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					vHolder1.infoView = (TextView)convertView.findViewById(R.id.infoView);
					vHolder1.useButton = (TextView)convertView.findViewById(R.id.useButton);
					vHolder1.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					vHolder1.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(vHolder1);
				}else{
					vHolder1 = (CouponDetailViewHolder)convertView.getTag();
				}
				vHolder1.titleView.setText(couponObj.title);
				vHolder1.amountView.setVisibility(View.VISIBLE);
				// Inside case 1 only the type 1 branch can match; the check repeats the one used
				// for type 3.
				if(couponObj.type == 1) vHolder1.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
				else if(couponObj.type == 3) vHolder1.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
				if(couponObj.amount != null) vHolder1.amountView.setText(couponObj.amount.getText());
				// The format string takes face value then condition, in that order.
				vHolder1.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				// An empty or null remark empties the text a recycled row had.
				if(couponObj.remark != null && !couponObj.remark.equals("")) vHolder1.infoView.setText(couponObj.remark);
				else vHolder1.infoView.setText("");
				if(couponObj.expiry != null){
					vHolder1.remarkView.setVisibility(View.VISIBLE);
					vHolder1.remarkView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else vHolder1.remarkView.setVisibility(View.GONE);
				// New listeners are bound on every call so recycled buttons act on the current
				// coupon, not the old one.
				vHolder1.useButton.setOnClickListener(new CouponFirstActionListener(this, couponObj));
				vHolder1.detailButton.setOnClickListener(new CouponSecondActionListener(this, couponObj));
			}
			break;
		case 2:
			// Type 2 uses the simple layout, whose detail line reuses the validityView id.
			if(couponObj.couponId == 0){
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof SimpleCouponViewHolder)){
					vHolder2 = new SimpleCouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_dc,null);
					vHolder2.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder2.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder2.detailView = (TextView)convertView.findViewById(R.id.validityView);
					convertView.setTag(vHolder2);
				}else{
					vHolder2 = (SimpleCouponViewHolder)convertView.getTag();
				}
				vHolder2.titleView.setText(couponObj.title);
				// The icon is set on every bind, because recycled rows may carry another type's
				// icon.
				vHolder2.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_dc));
				if(couponObj.hasValidity)
					vHolder2.detailView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else vHolder2.detailView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
			}else{
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					vHolder1 = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					vHolder1.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder1.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder1.amountView = (TextView)convertView.findViewById(R.id.amountView);
					vHolder1.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					vHolder1.infoView = (TextView)convertView.findViewById(R.id.infoView);
					vHolder1.useButton = (TextView)convertView.findViewById(R.id.useButton);
					vHolder1.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					vHolder1.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(vHolder1);
				}else{
					vHolder1 = (CouponDetailViewHolder)convertView.getTag();
				}
				// Type 2 detail rows hide remark and amount; types 1 and 3 show the amount again.
				vHolder1.remarkView.setVisibility(View.GONE);
				vHolder1.amountView.setVisibility(View.GONE);
				vHolder1.titleView.setText(couponObj.title);
				vHolder1.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_dc));
				if(couponObj.amount != null) vHolder1.amountView.setText(couponObj.amount.getText());
				vHolder1.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				if(couponObj.remark != null && !couponObj.remark.equals("")) vHolder1.infoView.setText(couponObj.remark);
				else vHolder1.infoView.setText("");
				// Type 2 uses the third and fourth listeners; they perform the same actions as the
				// first and second.
				vHolder1.useButton.setOnClickListener(new CouponThirdActionListener(this, couponObj));
				vHolder1.detailButton.setOnClickListener(new CouponFourthActionListener(this, couponObj));
			}
			break;
		case 3:
			// Type 3 matches type 1 except for the coupon_list_pc icon.
			if(couponObj.couponId == 0){
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponViewHolder)){
					vHolder = new CouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc,null);
					vHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					vHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					vHolder.validityView = (TextView)convertView.findViewById(R.id.validityView);
					convertView.setTag(vHolder);
				}else{
					vHolder = (CouponViewHolder)convertView.getTag();
				}
				vHolder.titleView.setText(couponObj.title);
				if(couponObj.amount != null) vHolder.amountView.setText(couponObj.amount.getText());
				if(couponObj.expiry != null){
					vHolder.expiryView.setVisibility(View.VISIBLE);
					vHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else vHolder.expiryView.setVisibility(View.GONE);
				if(couponObj.hasValidity)
					vHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else vHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
				vHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
			}else{
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					vHolder1 = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					vHolder1.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					vHolder1.titleView = (TextView)convertView.findViewById(R.id.titleView);
					vHolder1.amountView = (TextView)convertView.findViewById(R.id.amountView);
					vHolder1.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					vHolder1.infoView = (TextView)convertView.findViewById(R.id.infoView);
					vHolder1.useButton = (TextView)convertView.findViewById(R.id.useButton);
					vHolder1.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					vHolder1.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(vHolder1);
				}else{
					vHolder1 = (CouponDetailViewHolder)convertView.getTag();
				}
				vHolder1.titleView.setText(couponObj.title);
				vHolder1.amountView.setVisibility(View.VISIBLE);
				if(couponObj.type == 1) vHolder1.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
				else if(couponObj.type == 3) vHolder1.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
				if(couponObj.amount != null) vHolder1.amountView.setText(couponObj.amount.getText());
				vHolder1.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				if(couponObj.remark != null && !couponObj.remark.equals("")) vHolder1.infoView.setText(couponObj.remark);
				else vHolder1.infoView.setText("");
				if(couponObj.expiry != null){
					vHolder1.remarkView.setVisibility(View.VISIBLE);
					vHolder1.remarkView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else vHolder1.remarkView.setVisibility(View.GONE);
				vHolder1.useButton.setOnClickListener(new CouponFirstActionListener(this, couponObj));
				vHolder1.detailButton.setOnClickListener(new CouponSecondActionListener(this, couponObj));
			}
			break;
		}
		// May be the recycled view itself, now rebound to this position.
		return convertView;
	}
	
}
