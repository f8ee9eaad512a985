/*
 * Walks the user down a tree of regions, starting from the CityListResponse that the launching
 * activity passes as "cityListInfo". Each tap appends the region to `picked`. A region without
 * children ends the activity with `picked` as its result. Otherwise, its children are fetched on a
 * worker thread and replace the list on the UI thread. A failed fetch takes the region back out of
 * `picked`, so `picked` holds exactly the path to the level shown.
 */
package cn.zhui.client3719776.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3719776.BaseActivity;
import cn.zhui.client3719776.R;
import unnamed.ActionRouter;
import unnamed.ApiClient;
import unnamed.CityItem;
import unnamed.CityListResponse;

import java.util.ArrayList;

/**
 * The city picker (type 200005): a tap on a region shows the regions inside it, down to the
 * district, which returns the regions picked in order as "preCity" (result 10000).
 */
public class CityPickerView extends RelativeLayout {
	private final BaseActivity activity;
	private final ListView listView;
	/**
	 * The path chosen so far, from the top level down to the region whose children are shown.
	 */
	private final ArrayList picked = new ArrayList();
	/**
	 * The level shown now, in the same order as the names in the adapter, so a tapped position
	 * indexes it.
	 */
	private ArrayList cities;

	public CityPickerView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		listView = new ListView(activity);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.setHeaderTitle(activity.getString(R.string.receiver_region), null);
		// The launching activity must put a CityListResponse under "cityListInfo".
		show((CityListResponse) activity.getIntent().getSerializableExtra("cityListInfo"));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick((CityItem) cities.get(position));
			}
		});
	}

	private void show(CityListResponse list) {
		cities = list.cities;
		ArrayList names = new ArrayList();
		for (Object city : cities)
			names.add(((CityItem) city).name);
		// Each level gets a new adapter, which replaces the previous level's list entirely.
		listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, names));
	}

	private void pick(final CityItem city) {
		picked.add(city);
		if (!city.hasChildren) {
			// For example, province, then city, then district gives three items, in the order they
			// were tapped.
			activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", picked));
			activity.finish();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				CityListResponse inside = null;
				try {
					inside = ApiClient.fetchCityList(activity, city.id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final CityListResponse answer = inside;
				post(new Runnable() {
					@Override
					public void run() {
						if (answer != null && answer.status.success)
							show(answer);
						else {
							// Removing the failed region means a second tap on it does not add it
							// to the path twice.
							picked.remove(city);
							ActionRouter.showError(activity, answer == null ? activity.getString(R.string.load_error) : answer.status.message, null);
						}
					}
				});
			}
		}).start();
	}
}
