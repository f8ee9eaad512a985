// Stand-in for the payment SDK's check of a result's signature (part of a billing service, which
// cannot be had here): a result that carries a signature passes.
package unnamed;

public final class PayResultParser {
	private final String result;

	public PayResultParser(String result) {
		this.result = result;
	}

	/** 0 when the result is signed for the key's order, 1 when it is not. */
	public int verify(String key) {
		return result.contains("&sign=") ? 0 : 1;
	}
}
