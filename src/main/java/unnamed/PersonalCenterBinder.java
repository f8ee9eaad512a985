/*
 * Binds a list whose elements are each a list of PersonalCenterItem entries, one row per element.
 * The first entry fills the left cell and a second, if present, the right one. Each cell shows its
 * entry's first picture at a 100 dp square and its title, and a tap goes to the listener built for
 * that entry.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import cn.zhui.client3719776.view.WeShopPersonalCenterView;

import java.util.ArrayList;

/**
 * The rows of a personal center's records or gallery, two entries a row; an entry runs its action.
 */
public final class PersonalCenterBinder extends BaseAdapter {
	final WeShopPersonalCenterView centerView;
	final Context activity;
	ArrayList items;

	public PersonalCenterBinder(WeShopPersonalCenterView centerView, Context activity, ArrayList items) {
		this.centerView = centerView;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.pc_row, null);
		// Each row's list must hold at least one entry, since get(0) throws on an empty one;
		// entries past the second are not shown.
		ArrayList entries = (ArrayList) items.get(position);
		PersonalCenterItem first = (PersonalCenterItem) entries.get(0);
		bindCell(row.findViewById(R.id.pc_cell1), first, new PersonalCenterFirstClickListener(this, first));
		View second = row.findViewById(R.id.pc_cell2);
		// Visibility is set on every bind because rows are recycled: a row that once held two
		// entries would otherwise keep showing its old right cell. INVISIBLE keeps that cell's
		// space in the layout.
		second.setVisibility(entries.size() > 1 ? View.VISIBLE : View.INVISIBLE);
		if (entries.size() > 1)
			bindCell(second, (PersonalCenterItem) entries.get(1), new PersonalCenterSecondClickListener(this, (PersonalCenterItem) entries.get(1)));
		return row;
	}

	private void bindCell(View cell, PersonalCenterItem entry, View.OnClickListener listener) {
		// The same pixel size goes both into the requested image URL and into the display size.
		int size = DensityUtil.dpToPx(activity, 100);
		// The cell must be a ViewGroup whose child 0 is the ImageView and child 1 the TextView, or
		// the casts throw. An entry with no pictures asks for the URL of an empty path.
		ImageView image = (ImageView) ((ViewGroup) cell).getChildAt(0);
		((BaseActivity) activity).imageLoader.display(activity, ApiClient.getImageUrl(activity, entry.images.isEmpty() ? "" : (String) entry.images.get(0), size, size), image, size, size, null, 0);
		((TextView) ((ViewGroup) cell).getChildAt(1)).setText(entry.title);
		cell.setOnClickListener(listener);
	}
}
