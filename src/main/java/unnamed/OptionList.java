package unnamed;

import java.util.ArrayList;

/**
 * The choices of a catalog, as the server answers for a linked select field.
 */
public class OptionList {
	public ActionPage status;
	public ArrayList options = new ArrayList();

	public OptionList(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		// The options keep the order in which the server lists them.
		for (ResultSet option : rs.getList("Options"))
			options.add(new FieldOption(option));
	}
}
