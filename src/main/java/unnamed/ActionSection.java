package unnamed;

/**
 * A heading among a list's entries, which the server marks with "Section".
 */
final class ActionSection extends DataItem {
	/**
	 * Keeps no fields of its own; DataItem reads the entry's data.
	 */
	ActionSection(ResultSet rs) {
		super(rs);
	}
}
