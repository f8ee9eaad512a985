/*
 * Backs the logistics tracking list with LogisticRecord items, which can be swapped through
 * setItems before the list is redrawn. getView either inflates a row and keeps its views in a
 * LogisticItemHolder tag, or reuses a row that already has a tag. It then styles the first row
 * apart from the rest and fills in the label, time and content.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopLogisticView;

import java.util.List;

/**
 * 网店物流跟踪列表适配器
 *
 */
public final class LogisticListAdapter extends BaseAdapter {
  private WeShopLogisticView view;
  private BaseActivity activity;
  private LayoutInflater inflater;
  private List items;

  public LogisticListAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(this.activity);
    this.items = items;
  }

  public final void setItems(List items) {
    this.items = items;
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View itemView, ViewGroup parent) {
    LogisticItemHolder holder;
    // A row without a holder tag has no looked-up child views, so a fresh row is inflated instead
    // of reusing it.
    if (itemView == null || itemView.getTag() == null) {
      holder = new LogisticItemHolder(this.view);
      itemView = this.inflater.inflate(R.layout.logistic_item, null);
      holder.labelView = (TextView) itemView.findViewById(R.id.textview_day);
      holder.timeView = (TextView) itemView.findViewById(R.id.textview_time);
      holder.contentView = (TextView) itemView.findViewById(R.id.textview_content);
      holder.background = (RelativeLayout) itemView.findViewById(R.id.background);
      itemView.setTag(holder);
    } else {
      holder = (LogisticItemHolder) itemView.getTag();
    }
    // Both branches set the background and both text colours, because a reused row may still carry
    // the other style.
    if (position == 0) {
      holder.background.setBackgroundResource(R.drawable.logistic_row_first);
      holder.timeView.setTextColor(view.getResources().getColor(android.R.color.white));
      holder.contentView.setTextColor(view.getResources().getColor(android.R.color.white));
    } else {
      holder.background.setBackgroundResource(R.drawable.logistic_row);
      holder.timeView.setTextColor(Color.parseColor("#444649"));
      holder.contentView.setTextColor(Color.parseColor("#444649"));
    }

    LogisticRecord record = (LogisticRecord) this.items.get(position);
    // An empty label marks a record on the same day as the row above, so the label view is hidden
    // rather than left with old text.
    if (record.label.equals("")) {
      holder.labelView.setVisibility(View.GONE);
    } else {
      holder.labelView.setVisibility(View.VISIBLE);
      holder.labelView.setText(record.label);
    }

    // Shows the text between the first space and the last colon, so a time of "YYYY-MM-DD
    // 14:25:07" shows as "14:25".
    holder.timeView.setText(record.time.substring(record.time.indexOf(" ") + 1, record.time.lastIndexOf(":")));
    holder.contentView.setText(record.content);

    return itemView;
  }
}
