/*
 * List adapter for an order detail page that renders each entry of data.items as one of two row
 * types. Entries with an itemId become product rows with an image, an optional label, price,
 * quantity and up to two action buttons. The rest become summary rows filled from data.summary and
 * data.footer. Each bind attaches new click listeners that carry the adapter and the row's
 * OrderItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopOrderDetailPage;

public final class WeShopOrderDetailAdapter extends BaseAdapter
{
  /**
   * Supplies the image loader, strings and colors used while binding rows.
   */
  BaseActivity activity;

  private LayoutInflater inflater;

  /**
   * Shared with the caller; getCount and getView read items, summary and footer from it on every
   * call.
   */
  private OrderDetailData data;

  /**
   * The page argument is not kept; only the activity, its inflater and the data are stored.
   */
  public WeShopOrderDetailAdapter(WeShopOrderDetailPage weShopOrderDetailPage, BaseActivity baseActivity, OrderDetailData orderDetailData)
  {
    this.activity = baseActivity;
    this.inflater = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.data = orderDetailData;
  }

  @Override
  public final int getCount()
  {
    // The row count is the size of data.items; product rows and summary rows share this one list.
    return this.data.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.data.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids are positions, so they are not stable when items changes.
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    OrderItem orderItem = (OrderItem)this.data.items.get(position);
    // A null entry skips binding and returns convertView as passed, which may itself be null.
    if (orderItem != null)
    {
      // Rows with an item id show a product; the others show the order summary.
      if (orderItem.itemId != null)
      {
        OrderItemHolder orderItemHolder;
        // A recycled row reuses the holder found in its tag; otherwise a new layout is inflated
        // and its widgets are looked up.
        if ((convertView != null) && (convertView.getTag() != null))
        {
          orderItemHolder = (OrderItemHolder)convertView.getTag();
        }
        else
        {
          orderItemHolder = new OrderItemHolder(this);
          // Inflating with a null parent means the root's layout params from the XML are not
          // applied.
          convertView = this.inflater.inflate(R.layout.order_detail_item, null);
          orderItemHolder.productImage = ((ImageView)convertView.findViewById(R.id.order_detail_image));
          orderItemHolder.labelText = ((TextView)convertView.findViewById(R.id.order_detail_label));
          orderItemHolder.nameText = ((TextView)convertView.findViewById(R.id.order_detail_name));
          orderItemHolder.descriptionText = ((TextView)convertView.findViewById(R.id.order_detail_description));
          orderItemHolder.priceText = ((TextView)convertView.findViewById(R.id.order_detail_price));
          orderItemHolder.quantityText = ((TextView)convertView.findViewById(R.id.order_detail_quantity));
          orderItemHolder.firstActionButton = ((TextView)convertView.findViewById(R.id.order_detail_button_1));
          orderItemHolder.secondActionButton = ((TextView)convertView.findViewById(R.id.order_detail_button_2));
        }
        // The image URL is resolved through ApiClient before the activity's imageLoader displays
        // it in the row.
        this.activity.imageLoader.display(this.activity, ApiClient.getImageUrl(this.activity, orderItem.imageUrl, 0, 0), orderItemHolder.productImage, 0, 0, null, 0);
        // Null and empty labels both hide the label view, so text left from a recycled row is not
        // shown.
        if ((orderItem.label != null) && (!orderItem.label.equals("")))
        {
          orderItemHolder.labelText.setVisibility(View.VISIBLE);
          orderItemHolder.labelText.setText(orderItem.label);
        }
        else
        {
          orderItemHolder.labelText.setVisibility(View.GONE);
        }
        orderItemHolder.nameText.setText(orderItem.name);
        orderItemHolder.descriptionText.setText(orderItem.description);
        orderItemHolder.priceText.setText(orderItem.price.getText());
        // The quantity is appended straight after the order_quantity string; quantity 2 gives that
        // string followed by 2.
        orderItemHolder.quantityText.setText(this.activity.getString(R.string.order_quantity) + orderItem.quantity);
        if (orderItem.actions != null)
        {
          // A slot shows only when the list has that index and its entry is non-null; otherwise
          // its button is hidden.
          if ((orderItem.actions.size() > 0) && (orderItem.actions.get(0) != null))
          {
            orderItemHolder.firstActionButton.setVisibility(View.VISIBLE);
            orderItemHolder.firstActionButton.setText(((ActionItem)orderItem.actions.get(0)).title);
            // ORDER_ARGUE and LOGISTICS actions get the light background with counter_normal text;
            // every other type gets order_button with white text.
            if ((((ActionItem)orderItem.actions.get(0)).type != ActionType.ORDER_ARGUE) && (((ActionItem)orderItem.actions.get(0)).type != ActionType.LOGISTICS))
            {
              orderItemHolder.firstActionButton.setBackgroundResource(R.drawable.order_button);
              orderItemHolder.firstActionButton.setTextColor(Color.WHITE);
            }
            else
            {
              orderItemHolder.firstActionButton.setBackgroundResource(R.drawable.order_button_light);
              orderItemHolder.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
            }
            // The listener is rebuilt on every bind, so a recycled button fires for the current
            // item.
            orderItemHolder.firstActionButton.setOnClickListener(new PrimaryActionClickListener(this, orderItem));
          }
          else
          {
            orderItemHolder.firstActionButton.setVisibility(View.GONE);
          }
          // Mirrors the first slot for actions index 1, using SecondaryActionClickListener.
          if ((orderItem.actions.size() > 1) && (orderItem.actions.get(1) != null))
          {
            orderItemHolder.secondActionButton.setVisibility(View.VISIBLE);
            orderItemHolder.secondActionButton.setText(((ActionItem)orderItem.actions.get(1)).title);
            if ((((ActionItem)orderItem.actions.get(1)).type != ActionType.ORDER_ARGUE) && (((ActionItem)orderItem.actions.get(1)).type != ActionType.LOGISTICS))
            {
              orderItemHolder.secondActionButton.setBackgroundResource(R.drawable.order_button);
              orderItemHolder.secondActionButton.setTextColor(Color.WHITE);
            }
            else
            {
              orderItemHolder.secondActionButton.setBackgroundResource(R.drawable.order_button_light);
              orderItemHolder.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
            }
            orderItemHolder.secondActionButton.setOnClickListener(new SecondaryActionClickListener(this, orderItem));
          }
          else
          {
            orderItemHolder.secondActionButton.setVisibility(View.GONE);
          }
        }
        else
        {
          // Hiding both buttons stops a recycled row from keeping buttons from its previous item.
          orderItemHolder.firstActionButton.setVisibility(View.GONE);
          orderItemHolder.secondActionButton.setVisibility(View.GONE);
        }
        // A tap anywhere on a product row goes to an OrderItemClickListener for this item.
        convertView.setOnClickListener(new OrderItemClickListener(this, orderItem));
      }
      else
      {
        OrderSummaryHolder orderSummaryHolder;
        if ((convertView != null) && (convertView.getTag() != null))
        {
          orderSummaryHolder = (OrderSummaryHolder)convertView.getTag();
        }
        else
        {
          orderSummaryHolder = new OrderSummaryHolder(this);
          convertView = this.inflater.inflate(R.layout.order_detail_summary, null);
          orderSummaryHolder.titleText = ((TextView)convertView.findViewById(R.id.order_summary_title));
          orderSummaryHolder.subtitleText = ((TextView)convertView.findViewById(R.id.order_summary_subtitle));
          orderSummaryHolder.detailText = ((TextView)convertView.findViewById(R.id.order_summary_detail));
          orderSummaryHolder.footerTitleText = ((TextView)convertView.findViewById(R.id.order_footer_title));
          orderSummaryHolder.footerSubtitleText = ((TextView)convertView.findViewById(R.id.order_footer_subtitle));
        }
        // Every summary row shows the same order-level summary and footer, whatever its position.
        orderSummaryHolder.titleText.setText(this.data.summary.title);
        orderSummaryHolder.subtitleText.setText(this.data.summary.subtitle);
        orderSummaryHolder.detailText.setText(this.data.summary.detail);
        orderSummaryHolder.footerTitleText.setText(this.data.footer.title);
        orderSummaryHolder.footerSubtitleText.setText(this.data.footer.subtitle);
      }
    }
    return convertView;
  }
}
