package unnamed;

/**
 * A step of a shipment: when ("yyyy-MM-dd HH:mm:ss") and what happened; the label heads the
 * records of a day.
 */
public class LogisticRecord {
	public String time;
	public String content;
	/**
	 * Not read from the result set; it starts empty.
	 */
	public String label = "";

	public LogisticRecord(ResultSet rs) {
		this.time = rs.getString("Time");
		this.content = rs.getString("Content");
	}
}
