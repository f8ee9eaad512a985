package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo that the album picked: type 1 is a picture at its path (a file or the gallery's
 * address); type 0 is the album's empty last cell.
 */
public class PhotoItem implements Parcelable {
	public int type;
	public String path;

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
		out.writeInt(type);
		out.writeString(path);
	}

	public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
		@Override
		public PhotoItem createFromParcel(Parcel in) {
			return new PhotoItem(in.readInt(), in.readString());
		}

		@Override
		public PhotoItem[] newArray(int size) {
			return new PhotoItem[size];
		}
	};
}
