package unnamed;

import java.io.Serializable;

/**
 * One choice of a form's select or check field: what it shows and the value it sends.
 */
public class FieldOption implements Serializable {
	public String label;
	public String value;

	/**
	 * Reads the Label and Value keys of one option record.
	 */
	public FieldOption(ResultSet rs) {
		this.label = rs.getString("Label");
		this.value = rs.getString("Value");
	}
}
