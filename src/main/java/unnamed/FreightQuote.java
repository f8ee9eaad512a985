package unnamed;

/**
 * A shop's freight to the receiver: state 1 the amount is known, 0 or -1 it is charged as it
 * comes; the text says how it is sent.
 */
public class FreightQuote {
	public int state;
	public String text;
	public TextValue amount;

	public FreightQuote(ResultSet rs) {
		this.state = rs.getInt("State");
		this.text = rs.getString("Text");
		// TextValue.of reads the Amount key of this same record.
		this.amount = TextValue.of(rs, "Amount");
	}
}
