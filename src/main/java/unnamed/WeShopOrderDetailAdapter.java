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

/**
 * Adapter for the order detail list. Each row is either a product line or the order summary,
 * picked by whether the item has an id.
 */
public final class WeShopOrderDetailAdapter extends BaseAdapter
{
  BaseActivity activity;

  private LayoutInflater inflater;

  private OrderDetailData data;

  /**
   * The page argument is not kept. The inflater comes from the activity, so rows inflate with its
   * theme.
   */
  public WeShopOrderDetailAdapter(WeShopOrderDetailPage paramWeShopOrderDetailPage, BaseActivity paramBaseActivity, OrderDetailData paramOrderDetailData)
  {
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.data = paramOrderDetailData;
  }

  @Override
  public final int getCount()
  {
    return this.data.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.data.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids are not stable if items are inserted or removed.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A null item falls through and returns the recycled view unchanged, which may still show
    // another row's content.
    OrderItem localOrderItem = (OrderItem)this.data.items.get(paramInt);
    if (localOrderItem != null)
    {
      // Rows with an item id show a product; the others show the order summary.
      if (localOrderItem.itemId != null)
      {
        OrderItemHolder localOrderItemHolder;
        // A recycled view is reused only when it carries a tag. Both row kinds share one view
        // type, so a recycled view may be of the other kind.
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderItemHolder = (OrderItemHolder)paramView.getTag();
        }
        else
        {
          // The holder is never stored with setTag here, so the reuse branch is never reached by
          // rows this adapter inflates. Every call inflates a fresh layout.
          localOrderItemHolder = new OrderItemHolder(this);
          paramView = this.inflater.inflate(R.layout.order_detail_item, null);
          localOrderItemHolder.productImage = ((ImageView)paramView.findViewById(R.id.order_detail_image));
          localOrderItemHolder.labelText = ((TextView)paramView.findViewById(R.id.order_detail_label));
          localOrderItemHolder.nameText = ((TextView)paramView.findViewById(R.id.order_detail_name));
          localOrderItemHolder.descriptionText = ((TextView)paramView.findViewById(R.id.order_detail_description));
          localOrderItemHolder.priceText = ((TextView)paramView.findViewById(R.id.order_detail_price));
          localOrderItemHolder.quantityText = ((TextView)paramView.findViewById(R.id.order_detail_quantity));
          localOrderItemHolder.firstActionButton = ((TextView)paramView.findViewById(R.id.order_detail_button_1));
          localOrderItemHolder.secondActionButton = ((TextView)paramView.findViewById(R.id.order_detail_button_2));
        }
        this.activity.imageLoader.display(this.activity, ApiClient.getImageUrl(this.activity, localOrderItem.imageUrl, 0, 0), localOrderItemHolder.productImage, 0, 0, null, 0);
        // A null or empty label hides the label view. A recycled row could otherwise keep an old
        // label.
        if ((localOrderItem.label != null) && (!localOrderItem.label.equals("")))
        {
          localOrderItemHolder.labelText.setVisibility(View.VISIBLE);
          localOrderItemHolder.labelText.setText(localOrderItem.label);
        }
        else
        {
          localOrderItemHolder.labelText.setVisibility(View.GONE);
        }
        localOrderItemHolder.nameText.setText(localOrderItem.name);
        localOrderItemHolder.descriptionText.setText(localOrderItem.description);
        localOrderItemHolder.priceText.setText(localOrderItem.price.getText());
        // The quantity text is a string prefix followed by the raw quantity number.
        localOrderItemHolder.quantityText.setText(this.activity.getString(R.string.order_quantity) + localOrderItem.quantity);
        // With no action list, both buttons are hidden so a recycled row does not keep stale
        // buttons.
        if (localOrderItem.actions != null)
        {
          // Null entries are skipped, so a list with a null first entry hides the first button but
          // can still show the second.
          if ((localOrderItem.actions.size() > 0) && (localOrderItem.actions.get(0) != null))
          {
            localOrderItemHolder.firstActionButton.setVisibility(View.VISIBLE);
            localOrderItemHolder.firstActionButton.setText(((ActionItem)localOrderItem.actions.get(0)).title);
            // Action types 244 and 245 get the alternate background and a resource text color.
            // Every other type gets white text.
            if ((((ActionItem)localOrderItem.actions.get(0)).type != ActionType.ORDER_ARGUE) && (((ActionItem)localOrderItem.actions.get(0)).type != ActionType.LOGISTICS))
            {
              localOrderItemHolder.firstActionButton.setBackgroundResource(R.drawable.order_button);
              localOrderItemHolder.firstActionButton.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.firstActionButton.setBackgroundResource(R.drawable.order_button_light);
              localOrderItemHolder.firstActionButton.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
            }
            localOrderItemHolder.firstActionButton.setOnClickListener(new PrimaryActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.firstActionButton.setVisibility(View.GONE);
          }
          if ((localOrderItem.actions.size() > 1) && (localOrderItem.actions.get(1) != null))
          {
            localOrderItemHolder.secondActionButton.setVisibility(View.VISIBLE);
            localOrderItemHolder.secondActionButton.setText(((ActionItem)localOrderItem.actions.get(1)).title);
            if ((((ActionItem)localOrderItem.actions.get(1)).type != ActionType.ORDER_ARGUE) && (((ActionItem)localOrderItem.actions.get(1)).type != ActionType.LOGISTICS))
            {
              localOrderItemHolder.secondActionButton.setBackgroundResource(R.drawable.order_button);
              localOrderItemHolder.secondActionButton.setTextColor(Color.WHITE);
            }
            else
            {
              localOrderItemHolder.secondActionButton.setBackgroundResource(R.drawable.order_button_light);
              localOrderItemHolder.secondActionButton.setTextColor(this.activity.getResources().getColor(R.color.counter_normal));
            }
            localOrderItemHolder.secondActionButton.setOnClickListener(new SecondaryActionClickListener(this, localOrderItem));
          }
          else
          {
            localOrderItemHolder.secondActionButton.setVisibility(View.GONE);
          }
        }
        else
        {
          localOrderItemHolder.firstActionButton.setVisibility(View.GONE);
          localOrderItemHolder.secondActionButton.setVisibility(View.GONE);
        }
        // Tapping anywhere on a product row opens the item. The buttons keep their own listeners.
        paramView.setOnClickListener(new OrderItemClickListener(this, localOrderItem));
      }
      else
      {
        OrderSummaryHolder localOrderSummaryHolder;
        if ((paramView != null) && (paramView.getTag() != null))
        {
          localOrderSummaryHolder = (OrderSummaryHolder)paramView.getTag();
        }
        else
        {
          localOrderSummaryHolder = new OrderSummaryHolder(this);
          paramView = this.inflater.inflate(R.layout.order_detail_summary, null);
          localOrderSummaryHolder.titleText = ((TextView)paramView.findViewById(R.id.order_summary_title));
          localOrderSummaryHolder.subtitleText = ((TextView)paramView.findViewById(R.id.order_summary_subtitle));
          localOrderSummaryHolder.detailText = ((TextView)paramView.findViewById(R.id.order_summary_detail));
          localOrderSummaryHolder.footerTitleText = ((TextView)paramView.findViewById(R.id.order_footer_title));
          localOrderSummaryHolder.footerSubtitleText = ((TextView)paramView.findViewById(R.id.order_footer_subtitle));
        }
        // Summary rows ignore the item and always show the order-level summary and footer data.
        localOrderSummaryHolder.titleText.setText(this.data.summary.title);
        localOrderSummaryHolder.subtitleText.setText(this.data.summary.subtitle);
        localOrderSummaryHolder.detailText.setText(this.data.summary.detail);
        localOrderSummaryHolder.footerTitleText.setText(this.data.footer.title);
        localOrderSummaryHolder.footerSubtitleText.setText(this.data.footer.subtitle);
      }
    }
    return paramView;
  }
}
