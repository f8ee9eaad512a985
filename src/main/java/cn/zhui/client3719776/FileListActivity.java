/*
 * Lists one folder at a time, starting at the external storage root. It keeps files and the
 * adapter's names in step, so a row's position indexes both. A tap on a folder or ".." relists in
 * place. A tap on a file returns its file URI as RESULT_OK data and finishes.
 */
package cn.zhui.client3719776;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Browses the folders from the external storage: ".." goes up, a folder opens, and a file is
 * picked, going back to the form as the result's data.
 */
public class FileListActivity extends BaseActivity {
	private final ArrayList<File> files = new ArrayList<File>();
	private ArrayAdapter<String> names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(names);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				// The position indexes files directly because show fills both lists in the same
				// order.
				File picked = files.get(position);
				if (picked.isDirectory())
					show(picked);
				else {
					setResult(RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
					finish();
				}
			}
		});
		container.addView(list, fill());
		show(Environment.getExternalStorageDirectory());
	}

	/** The folder's folders, then its files, each by name. */
	private void show(File folder) {
		files.clear();
		names.clear();
		// The storage root's parent still gets a ".." row; only a folder with no parent has none.
		if (folder.getParentFile() != null) {
			files.add(folder.getParentFile());
			names.add("..");
		}
		// listFiles gives null when the folder cannot be read, which leaves at most the ".." row.
		File[] inside = folder.listFiles();
		if (inside != null) {
			Arrays.sort(inside, new Comparator<File>() {
				public int compare(File a, File b) {
					// Folders sort before files, and names compare ignoring case within each
					// group. So "b/" comes before "A.txt", and "a.txt" before "B.txt".
					return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
				}
			});
			for (File file : inside) {
				files.add(file);
				names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		setHeaderTitle(folder.getPath(), null);
	}
}
