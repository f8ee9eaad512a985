/*
 * Turns a list of area items into list rows that each show one area name, using the row position
 * as the item id. The list given to the constructor is kept by reference, not copied. Edits the
 * owning view makes to that list appear once the adapter is notified. Rows are reused through a
 * holder stored in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopAroundView;

import java.util.ArrayList;

public final class AreaAdapter extends BaseAdapter
{
  private WeShopAroundView aroundView;
  private ArrayList areas = new ArrayList();
  private LayoutInflater inflater;

  public AreaAdapter(WeShopAroundView shopAroundView, BaseActivity activity, ArrayList areaList)
  {
    this.aroundView = shopAroundView;
    // This replaces the empty list created at the field, so both the adapter and the caller work
    // on the same list object.
    this.areas = areaList;
    this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount()
  {
    return this.areas.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return (CityItem)this.areas.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AreaViewHolder holder;
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundShopViewHolder))
    {
      holder = (AreaViewHolder)convertView.getTag();
    }
    else
    {
      // A new row is inflated without a parent and tagged with its holder, so a later call that
      // gets this row back can skip the findViewById lookup.
      convertView = this.inflater.inflate(R.layout.around_area_item, null);
      holder = new AreaViewHolder(this.aroundView);
      holder.nameView = (TextView)convertView.findViewById(R.id.around_area_name);
      convertView.setTag(holder);
    }
    CityItem area = (CityItem)this.areas.get(position);
    // A null entry leaves a reused row showing whatever name it held before.
    if (area != null)
      holder.nameView.setText(area.name);
    return convertView;
  }
}
