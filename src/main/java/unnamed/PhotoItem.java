package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo that the album picked: type 1 is a picture at its path (a file or the gallery's
 * address); type 0 is the album's empty last cell, type 3 the evaluation's add tile. An uploaded
 * one has the server's id; its upload's progress (100 when done) and whether it failed go with it.
 */
public class PhotoItem implements Parcelable {
	public int type;
	public String path;
	public int id;
	public int progress;
	public int failed;

	public PhotoItem(int type, String path) {
		this.type = type;
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The fields are written in this order and read back in the same order by CREATOR. A new
		// field must go in the same place in both.
		out.writeInt(type);
		out.writeString(path);
		out.writeInt(id);
		out.writeInt(progress);
		out.writeInt(failed);
	}

	public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
		@Override
		public PhotoItem createFromParcel(Parcel in) {
			// Arguments are evaluated left to right, so type is read before path, matching the
			// write order.
			PhotoItem photo = new PhotoItem(in.readInt(), in.readString());
			photo.id = in.readInt();
			photo.progress = in.readInt();
			photo.failed = in.readInt();
			return photo;
		}

		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};
}
