package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions inside one region, as the server lists them.
 */
public class CityListResponse implements Serializable {
	public ActionPage status;
	public ArrayList cities = new ArrayList();
	public boolean hasList;

	public CityListResponse(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		for (ResultSet city : rs.getList("Cities"))
			cities.add(new CityItem(city));
		// Set once here, so later changes to cities do not update it.
		this.hasList = !cities.isEmpty();
	}
}
