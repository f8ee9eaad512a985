/*
 * Binds the user's coupons to list rows. getView picks a layout from the coupon's type and from
 * whether its couponId is 0. A zero id gives a summary row (CouponViewHolder for types 1 and 3,
 * SimpleCouponViewHolder for type 2). Any other id gives a row in the shared detail layout, with
 * use and detail buttons. Each holder lives in its row's tag, and a recycled row is reused only
 * when that tag holds the holder class the branch needs. The button listeners receive this adapter
 * so they can reach the activity.
 */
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
	 * Read by the coupon button listeners to pass the activity to MyCouponActivity's static
	 * methods.
	 */
	final MyCouponActivity activity;
	/**
	 * Raw list whose elements getView casts to CouponItem; an element of any other class throws
	 * ClassCastException.
	 */
	private ArrayList coupons;
	/**
	 * Source of most strings and drawables; the expiry format strings are read through activity
	 * instead.
	 */
	private Context context;
	private LayoutInflater inflater;
	
	public CouponListAdapter(MyCouponActivity activity, Context context, ArrayList list){
		this.activity = activity;
		this.coupons = list;
		this.context = context;
		// Built once from context and reused for every row this adapter inflates.
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * The adapter keeps the caller's list reference, so the count follows that list as it changes.
	 */
	public int getCount() {
		return coupons.size();
	}

	public Object getItem(int position) {
		return coupons.get(position);
	}

	public long getItemId(int position) {
		// The row position is the id, so an id does not follow a coupon that moves in the list.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only one of these three holders gets set, depending on the branch taken below.
		CouponViewHolder couponHolder = null;
		CouponDetailViewHolder detailHolder = null;
		SimpleCouponViewHolder simpleHolder = null;
		// position indexes the list directly, so it must be below getCount().
		CouponItem couponObj = (CouponItem)coupons.get(position);
		// Types 1, 2 and 3 are handled; for any other type nothing is bound and convertView is
		// returned as it came in.
		switch(couponObj.type){
		// Type 1 repeats every step of type 3 except the summary icon: coupon_list_vc here,
		// coupon_list_pc there.
		case 1:
			if(couponObj.couponId == 0){
				// The instanceof test keeps a detail row or a type 2 row from being cast to
				// CouponViewHolder; such a view is replaced by a fresh inflation.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponViewHolder)){
					couponHolder = new CouponViewHolder(activity);
					// With a null root, the item layout's own layout_ attributes are not applied
					// from the ListView.
					convertView = inflater.inflate(R.layout.couponlist_item_vc,null);
					couponHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					couponHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					couponHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					couponHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					couponHolder.validityView = (TextView)convertView.findViewById(R.id.validityView);
					// Keeping the holder in the tag lets later binds of this view skip
					// findViewById.
					convertView.setTag(couponHolder);
				}else{
					couponHolder = (CouponViewHolder)convertView.getTag();
				}
				couponHolder.titleView.setText(couponObj.title);
				if(couponObj.amount != null) couponHolder.amountView.setText(couponObj.amount.getText());
				// The expiry line is shown only when expiry is set and hidden otherwise, so a
				// recycled row never keeps an old expiry visible.
				if(couponObj.expiry != null){
					couponHolder.expiryView.setVisibility(View.VISIBLE);
					// coupon_expire_msg is filled with expiry.value as its format argument.
					couponHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else couponHolder.expiryView.setVisibility(View.GONE);
				// With hasValidity, each "-" in both dates becomes "." so the "-" placed between
				// them reads as the range mark; "1-2" and "3-4" give "1.2-3.4" after the validity
				// label. Without it, the label is followed by coupon_unlimited.
				if(couponObj.hasValidity)
					couponHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else couponHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
				couponHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
			}else{
				// A summary row or any other recycled view fails this test, and a detail layout is
				// inflated in its place.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					detailHolder = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					detailHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					detailHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					detailHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					detailHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					detailHolder.infoView = (TextView)convertView.findViewById(R.id.infoView);
					detailHolder.useButton = (TextView)convertView.findViewById(R.id.useButton);
					detailHolder.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					detailHolder.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(detailHolder);
				}else{
					detailHolder = (CouponDetailViewHolder)convertView.getTag();
				}
				detailHolder.titleView.setText(couponObj.title);
				detailHolder.amountView.setVisibility(View.VISIBLE);
				// The icon follows the coupon type: 1 gives coupon_list_vc and 3 gives
				// coupon_list_pc.
				if(couponObj.type == 1) detailHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
				else if(couponObj.type == 3) detailHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
				if(couponObj.amount != null) detailHolder.amountView.setText(couponObj.amount.getText());
				// coupon_detail_expire_msg receives the amount value first and the threshold value
				// second.
				detailHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				// An empty or null remark empties the text a recycled row had.
				if(couponObj.remark != null && !couponObj.remark.equals("")) detailHolder.infoView.setText(couponObj.remark);
				else detailHolder.infoView.setText("");
				// On detail rows, remarkView carries the expiry text, while expiryView holds the
				// amount and threshold line.
				if(couponObj.expiry != null){
					detailHolder.remarkView.setVisibility(View.VISIBLE);
					detailHolder.remarkView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else detailHolder.remarkView.setVisibility(View.GONE);
				// New listeners are bound on every call, so a reused row's buttons act on the
				// coupon it shows now, not the one it showed before.
				detailHolder.useButton.setOnClickListener(new CouponFirstActionListener(this, couponObj));
				detailHolder.detailButton.setOnClickListener(new CouponSecondActionListener(this, couponObj));
			}
			break;
		// Type 2 uses the coupon_list_dc icon in both layouts and never shows expiry text.
		case 2:
			if(couponObj.couponId == 0){
				// Only a view tagged with SimpleCouponViewHolder is reused for a type 2 summary,
				// since its layout differs from the one for types 1 and 3.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof SimpleCouponViewHolder)){
					simpleHolder = new SimpleCouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_dc,null);
					simpleHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					simpleHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					// detailView is bound to the layout's validityView id and shows the validity
					// range.
					simpleHolder.detailView = (TextView)convertView.findViewById(R.id.validityView);
					convertView.setTag(simpleHolder);
				}else{
					simpleHolder = (SimpleCouponViewHolder)convertView.getTag();
				}
				simpleHolder.titleView.setText(couponObj.title);
				simpleHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_dc));
				// The same validity text as the type 1 summary: each dash in the dates turns into
				// a dot.
				if(couponObj.hasValidity)
					simpleHolder.detailView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else simpleHolder.detailView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
			}else{
				// Type 2 detail rows reuse the same detail layout and holder class as types 1 and
				// 3.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					detailHolder = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					detailHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					detailHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					detailHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					detailHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					detailHolder.infoView = (TextView)convertView.findViewById(R.id.infoView);
					detailHolder.useButton = (TextView)convertView.findViewById(R.id.useButton);
					detailHolder.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					detailHolder.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(detailHolder);
				}else{
					detailHolder = (CouponDetailViewHolder)convertView.getTag();
				}
				// Type 2 detail rows hide remark and amount; types 1 and 3 show the amount again.
				detailHolder.remarkView.setVisibility(View.GONE);
				detailHolder.amountView.setVisibility(View.GONE);
				detailHolder.titleView.setText(couponObj.title);
				detailHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_dc));
				if(couponObj.amount != null) detailHolder.amountView.setText(couponObj.amount.getText());
				detailHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				if(couponObj.remark != null && !couponObj.remark.equals("")) detailHolder.infoView.setText(couponObj.remark);
				else detailHolder.infoView.setText("");
				// Type 2 binds CouponThirdActionListener and CouponFourthActionListener, which
				// make the same useCoupon and showCouponDetail calls as the listeners for types 1
				// and 3.
				detailHolder.useButton.setOnClickListener(new CouponThirdActionListener(this, couponObj));
				detailHolder.detailButton.setOnClickListener(new CouponFourthActionListener(this, couponObj));
			}
			break;
		case 3:
			if(couponObj.couponId == 0){
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponViewHolder)){
					couponHolder = new CouponViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc,null);
					couponHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					couponHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					couponHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					couponHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					couponHolder.validityView = (TextView)convertView.findViewById(R.id.validityView);
					convertView.setTag(couponHolder);
				}else{
					couponHolder = (CouponViewHolder)convertView.getTag();
				}
				couponHolder.titleView.setText(couponObj.title);
				if(couponObj.amount != null) couponHolder.amountView.setText(couponObj.amount.getText());
				if(couponObj.expiry != null){
					couponHolder.expiryView.setVisibility(View.VISIBLE);
					couponHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else couponHolder.expiryView.setVisibility(View.GONE);
				if(couponObj.hasValidity)
					couponHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+couponObj.validFrom.replace("-", ".")
							+"-"+couponObj.validTo.replace("-", "."));
				else couponHolder.validityView.setText(context.getResources().getString(R.string.coupon_validity)+context.getResources().getString(R.string.coupon_unlimited));
				couponHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
			}else{
				// Type 3 detail rows set the same visibilities and bind the same listeners as type
				// 1.
				if(convertView == null || (convertView.getTag() == null) || !(convertView.getTag() instanceof CouponDetailViewHolder)){
					detailHolder = new CouponDetailViewHolder(activity);
					convertView = inflater.inflate(R.layout.couponlist_item_vc_detail,null);
					detailHolder.iconView = (ImageView)convertView.findViewById(R.id.iconView);
					detailHolder.titleView = (TextView)convertView.findViewById(R.id.titleView);
					detailHolder.amountView = (TextView)convertView.findViewById(R.id.amountView);
					detailHolder.expiryView = (TextView)convertView.findViewById(R.id.expiryView);
					detailHolder.infoView = (TextView)convertView.findViewById(R.id.infoView);
					detailHolder.useButton = (TextView)convertView.findViewById(R.id.useButton);
					detailHolder.detailButton = (TextView)convertView.findViewById(R.id.detailButton);
					detailHolder.remarkView = (TextView)convertView.findViewById(R.id.remarkView);
					convertView.setTag(detailHolder);
				}else{
					detailHolder = (CouponDetailViewHolder)convertView.getTag();
				}
				detailHolder.titleView.setText(couponObj.title);
				detailHolder.amountView.setVisibility(View.VISIBLE);
				if(couponObj.type == 1) detailHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_vc));
				else if(couponObj.type == 3) detailHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_list_pc));
				if(couponObj.amount != null) detailHolder.amountView.setText(couponObj.amount.getText());
				detailHolder.expiryView.setText(String.format(activity.getResources().getString(R.string.coupon_detail_expire_msg), couponObj.amount.value, couponObj.threshold.value));
				if(couponObj.remark != null && !couponObj.remark.equals("")) detailHolder.infoView.setText(couponObj.remark);
				else detailHolder.infoView.setText("");
				if(couponObj.expiry != null){
					detailHolder.remarkView.setVisibility(View.VISIBLE);
					// Fills remarkView with the same expiry text that summary rows show in
					// expiryView.
					detailHolder.remarkView.setText(String.format(activity.getResources().getString(R.string.coupon_expire_msg), couponObj.expiry.value));
				}else detailHolder.remarkView.setVisibility(View.GONE);
				detailHolder.useButton.setOnClickListener(new CouponFirstActionListener(this, couponObj));
				detailHolder.detailButton.setOnClickListener(new CouponSecondActionListener(this, couponObj));
			}
			break;
		}
		// convertView is now either the recycled row or the one just inflated, bound to this
		// position.
		return convertView;
	}
	
}
