package unnamed;

/** The server's newest version of the app: its number, size and where to get it. */
final class UpdateInfo {
	final ActionPage status;
	final String version;
	final String size;
	final String url;

	/**
	 * Version and size are kept as the server's strings, not as numbers.
	 */
	UpdateInfo(ResultSet rs) {
		this.status = new ActionPage(rs.getObject("StatusInfo"));
		this.version = rs.getString("Version");
		this.size = rs.getString("Size");
		this.url = rs.getString("Url");
	}
}
