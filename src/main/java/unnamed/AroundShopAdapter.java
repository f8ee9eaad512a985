/*
 * Binds the list of nearby shops to rows showing an image, a name, opening hours, a distance and a
 * discount badge. It hands the scroll-end callback and the same shop list to its base adapter.
 * Rows are reused through a holder kept in each view's tag, so every field a row shows must be set
 * or reset on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.component.RoundImageView;
import cn.zhui.client3719776.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends ListItemAdapter
{
  private WeShopAroundView aroundView;
  private BaseActivity context;
  private LayoutInflater inflater;
  /**
   * Replaced in the constructor by the caller's list, the same object the owning view fills with
   * loaded pages.
   */
  private ArrayList shops = new ArrayList();

  AroundShopAdapter(WeShopAroundView shopAroundView, BaseActivity activity, ScrollEndListener callback, ArrayList shopList, ListView listView)
  {
    super(activity, callback, shopList);
    this.aroundView = shopAroundView;
    this.context = activity;
    this.shops = shopList;
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.shops.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return (ShopItem)this.shops.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  protected final View createItemView(int position, View convertView, ViewGroup parent)
  {
    AroundShopViewHolder holder;
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundShopViewHolder))
    {
      holder = (AroundShopViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.around_shop_item, null);
      holder = new AroundShopViewHolder(this.aroundView);
      holder.imageView = (RoundImageView)convertView.findViewById(R.id.around_shop_image);
      holder.discountView = (TextView)convertView.findViewById(R.id.around_shop_discount);
      holder.nameView = (TextView)convertView.findViewById(R.id.around_shop_name);
      holder.hoursView = (TextView)convertView.findViewById(R.id.around_shop_hours);
      holder.distanceView = (TextView)convertView.findViewById(R.id.around_shop_distance);
      convertView.setTag(holder);
    }
    ShopItem shop = (ShopItem)this.shops.get(position);
    if (shop != null)
    {
      // An empty image URL skips loading, so a reused row keeps the image it showed before; the
      // name and distance checks below behave the same way.
      if (!shop.imageUrl.equals(""))
        this.context.imageLoader.display(this.context, shop.imageUrl, holder.imageView, 70, 70, "", 0);
      if (!shop.name.equals(""))
        holder.nameView.setText(shop.name);
      // The hours text is set on both branches, as a fixed prefix with the value or with a fixed
      // placeholder, so a reused row never shows another shop's hours.
      if (!shop.openingHours.equals(""))
        holder.hoursView.setText("\u8425\u4e1a\u65f6\u95f4: " + shop.openingHours);
      else
        holder.hoursView.setText("\u8425\u4e1a\u65f6\u95f4: \u6682\u65e0");
      if (!shop.distance.equals(""))
        holder.distanceView.setText(shop.distance);
      switch (shop.discountType)
      {
      // Only discount type 1 shows the badge. INVISIBLE keeps the badge's layout space.
      case 1:
        holder.discountView.setVisibility(View.VISIBLE);
        holder.discountView.setText("\u6298");
        // The badge colour is read from the view's resources each time a row is bound.
        holder.discountView.setBackgroundColor(this.aroundView.getResources().getColor(R.color.around_discount));
        break;
      default:
        holder.discountView.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return convertView;
  }
}
