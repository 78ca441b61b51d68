package billing;

/**
 * Listener invoked to catch BillingResult
 */
public interface ResultCallback {}
