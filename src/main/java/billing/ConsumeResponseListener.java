package billing;

/**
 * Interface to be implemented for listener to consume operation.
 */
public interface ConsumeResponseListener {}
