package unnamed;

import java.io.Serializable;

/**
 * A value as the server sends it: the number itself, and the text that shows it.
 */
public class TextValue implements Serializable {
	public String value;
	private final String text;

	/**
	 * Both fields are read as strings, so value keeps the number in the server's own text.
	 */
	public TextValue(ResultSet rs) {
		this.value = rs.getString("Value");
		this.text = rs.getString("Text");
	}

	public String getText() {
		return text;
	}

	/** The value, or null when the answer has none under the name. */
	static TextValue of(ResultSet rs, String name) {
		return rs.has(name) ? new TextValue(rs.getObject(name)) : null;
	}
}
