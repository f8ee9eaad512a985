/*
 * Backs the photo grid of the evaluation view, where each list entry is a PhotoItem. An item is
 * drawn either as an add-photo tile (type 3) or as a photo cell with upload progress and a delete
 * button. PhotoUploadTask and UploadFailedRunnable change an item's progress and failed fields and
 * call notifyDataSetChanged, and getView redraws the cell from those fields. The constructor keeps
 * the list reference it is given, so the caller and the adapter share one list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationAdapter
  extends BaseAdapter
{
  final WeShopEvaluationView evaluationView;
  private LayoutInflater inflater;
  private ArrayList items = new ArrayList();

  public EvaluationAdapter(WeShopEvaluationView view, ArrayList items)
  {
    this.evaluationView = view;
    this.items = items;
    this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final ArrayList getItems()
  {
    return this.items;
  }

  public final PhotoItem getItemAt(int position)
  {
    // Throws if the position is out of range; the cast assumes every element is an PhotoItem.
    return (PhotoItem)this.items.get(position);
  }

  public final Object getItem(int position)
  {
    return getItemAt(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoItem item = (PhotoItem)this.items.get(position);
    if (item == null)
      return convertView;
    EvaluationViewHolder holder;
    // type 3 is the "add photo" tile at the end of the list
    if (item.type == 3)
    {
      // The add tile is inflated afresh each time and gets no holder tag. If it is later recycled
      // for a photo item, it fails the holder check below and a new photo cell is inflated.
      convertView = this.inflater.inflate(R.layout.evaluation_add, null);
      ImageView addImage = (ImageView)convertView.findViewById(R.id.eval_add_image);
      addImage.setImageResource(R.drawable.eval_add_photo);
      addImage.setOnClickListener(new AddPhotoTileClickListener(this));
      return convertView;
    }

    // Any recycled view without an EvaluationViewHolder tag is replaced by a freshly inflated
    // photo cell; otherwise its holder is reused.
    if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof EvaluationViewHolder)))
    {
      holder = new EvaluationViewHolder(this);
      convertView = this.inflater.inflate(R.layout.evaluation_photo, null);
      holder.photo = ((ImageView)convertView.findViewById(R.id.item_photo));
      holder.percentText = ((TextView)convertView.findViewById(R.id.eval_percent));
      holder.progressMask = convertView.findViewById(R.id.eval_mask);
      holder.deleteButton = ((ImageView)convertView.findViewById(R.id.eval_delete));
      convertView.setTag(holder);
    }
    else
    {
      holder = (EvaluationViewHolder)convertView.getTag();
    }

    // Only type 1 items load an image, taken from their path.
    if (item.type == 1)
      WeShopEvaluationView.getActivity(this.evaluationView).imageLoader.displayWithPlaceholder(WeShopEvaluationView.getActivity(this.evaluationView), "" + item.path, holder.photo, null, 0, 0, null, 5);

    // Any progress other than exactly 100 shows the percent text and the mask; only 100 hides
    // them.
    if (item.progress != 100)
    {
      holder.percentText.setVisibility(View.VISIBLE);
      holder.progressMask.setVisibility(View.VISIBLE);
      holder.percentText.setText(item.progress + "%");
      // Example: for a photo 200 px tall at 30 %, the mask is 200 * 70 / 100 = 140 px; integer
      // division drops any fraction. An exception here is only printed, and the mask keeps its old
      // height.
      try {
        // the mask covers the part of the photo that is not uploaded yet
        holder.progressMask.getLayoutParams().height = (holder.photo.getLayoutParams().height * (100 - item.progress) / 100);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      holder.percentText.setVisibility(View.GONE);
      holder.progressMask.setVisibility(View.GONE);
    }
    // A nonzero failed flag shows the delete button and binds a fresh DeletePhotoClickListener, so
    // the listener matches the position being drawn even in a recycled cell.
    if (item.failed != 0)
    {
      holder.deleteButton.setVisibility(View.VISIBLE);
      holder.deleteButton.setOnClickListener(new DeletePhotoClickListener(this, position));
    }
    else
    {
      holder.deleteButton.setVisibility(View.GONE);
    }
    return convertView;
  }
}
