package unnamed;

import java.util.ArrayList;

/**
 * The answer to an upload: the pictures the server keeps, each with its id and address.
 */
public class UploadResult {
	public ActionPage status;
	/**
	 * Starts empty, so an answer with no photos leaves an empty list rather than null.
	 */
	public ArrayList photos = new ArrayList();

	public UploadResult(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet photo : rs.getList("Photos")) {
			PhotoItem item = new PhotoItem(1, photo.getString("Url"));
			// The id is set after construction; the constructor takes only the type and the
			// address.
			item.id = photo.getInt("Id");
			photos.add(item);
		}
	}
}
