/*
 * Runs one of two teardown steps on a ServiceConnector, chosen by kind. Kind 0 ends one call under
 * the connector's lock and, if it was the last, unbinds and completes the disconnect. Any other
 * kind unlinks the death recipient from the bound binder and clears the service.
 */
package unnamed;

public final class ConnectionCleanupTask extends RunnableTask {

	public final int kind;
	public final Object owner;

	public ConnectionCleanupTask(int kind, Object owner) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void execute() {
		switch (kind) {
			case 0:
				final ServiceConnector connector = (ServiceConnector) owner;
				synchronized (connector.lock) {
					// The decrement happens only when the count is positive. A count of 2 drops to
					// 1 and keeps the connection, while a count of 1 or 0 falls through to unbind.
					if ((connector.activeCallCount.get() > 0) && (connector.activeCallCount.decrementAndGet() > 0)) {
						connector.logger.info("Leaving the connection open for other ongoing calls.");
					} else {
						if (connector.service != null) {
							connector.logger.info("Unbind from service.");
							connector.context.unbindService(connector.serviceConnection);
							connector.bound = false;
							connector.service = null;
							connector.serviceConnection = null;
						}
						// Runs even when no service was bound, so the disconnect is completed in
						// every case that reaches this branch.
						connector.completeDisconnect();
					}
				}
				break;
			default:
				// Here the owner is a holder, and the connector is read from it rather than cast
				// directly.
				final ServiceConnector linkedConnector = (ServiceConnector) ((ConnectorHolder) owner).connector;
				linkedConnector.logger.info("unlinkToDeath");
				((BinderWrapper) linkedConnector.service).binder.unlinkToDeath(linkedConnector.deathRecipient, 0);
				linkedConnector.service = null;
				linkedConnector.bound = false;
				break;
		}
	}
}
