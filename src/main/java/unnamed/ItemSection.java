package unnamed;

/**
 * A heading among a list's groups, which the server marks with "Section".
 */
final class ItemSection extends ListItem {
	ItemSection(ResultSet rs) {
		// Reads the same Id, ImageUrl and Title as a group; only its class marks it as a heading.
		super(rs);
	}
}
