package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A field of a server form: its kind (text, number, password, select, check, image, photo,
 * comment), the name it is sent under, its label and value, its options, the catalog its options
 * come from, the select field whose choice refills it, and the picture of an image field.
 */
public class FormField implements Serializable {
	public String kind;
	public String name;
	public String label;
	public String value;
	public ArrayList options = new ArrayList();
	public String catalogId;
	/** The select field whose choice refills this one's options, or empty. */
	public String linkedFrom;
	public String sourceId;

	/**
	 * Every key is read whatever the kind, so fields a kind does not use are filled too.
	 */
	public FormField(ResultSet rs) {
		this.kind = rs.getString("Kind");
		this.name = rs.getString("Name");
		this.label = rs.getString("Label");
		this.value = rs.getString("Value");
		// Each option record becomes a FieldOption; with no records the list stays empty, never
		// null.
		for (ResultSet option : rs.getList("Options"))
			options.add(new FieldOption(option));
		this.catalogId = rs.getString("CatalogID");
		this.linkedFrom = rs.getString("LinkedFrom");
		this.sourceId = rs.getString("SourceID");
	}
}
