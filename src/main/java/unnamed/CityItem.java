/*
 * Carries a region between screens as a Parcelable or as a Serializable; the parcel holds the id,
 * the name and the flag, and CREATOR reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A region: a province, a city or a district, and whether it has smaller ones inside.
 */
public class CityItem implements Parcelable, Serializable {
	public int id;
	public String name;
	public boolean hasChildren;

	public CityItem(ResultSet rs) {
		this(rs.getInt("Id"), rs.getString("Name"), rs.getBoolean("HasChildren"));
	}

	CityItem(int id, String name, boolean hasChildren) {
		this.id = id;
		this.name = name;
		this.hasChildren = hasChildren;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		// The flag is written as an int, 1 for true, and read back by comparing it with 1.
		out.writeInt(hasChildren ? 1 : 0);
	}

	public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
		@Override
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in.readInt(), in.readString(), in.readInt() == 1);
		}

		@Override
		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	};
}
