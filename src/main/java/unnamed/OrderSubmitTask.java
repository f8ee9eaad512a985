package unnamed;

/**
 * Submits the cart's order off the UI thread.
 */
final class OrderSubmitTask implements Runnable {
	final OrderCartSubmitClickListener listener;

	OrderSubmitTask(OrderCartSubmitClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		// This starts another thread, so run returns at once wherever it is called.
		new Thread(new OrderSubmitRunnable(this)).start();
	}
}
