/*
 * Queries the media store for the id of each external image, newest added first, and builds two
 * parallel lists: a content URI per image, and a false flag at the same index.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The phone's pictures, newest first, and which of them the album picked.
 */
public final class ImageSelection {
	public final ArrayList images = new ArrayList();
	/**
	 * Same length and order as images; the flag at index i belongs to images.get(i).
	 */
	public final ArrayList selected = new ArrayList();

	public ImageSelection(Context context) {
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor leaves both lists empty.
		while (cursor != null && cursor.moveToNext()) {
			Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
			images.add(image);
			selected.add(Boolean.FALSE);
		}
		if (cursor != null)
			cursor.close();
	}
}
