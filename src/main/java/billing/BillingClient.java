package billing;

/**
 * Base client class for in-app billing.
 */
public abstract class BillingClient {

    /**
     * Returns whether the client is ready.
     */
    public abstract boolean isReady();

    /**
     * Gets the purchases of the given sku type.
     *
     * @return a {@link Purchase.PurchasesResult} holding the list of purchases.
     */
    public abstract Purchase.PurchasesResult queryPurchase(String skuType);

    /**
     * Perform a sku details query and notify result on listener
     *
     * @param params {@link SkuDetailsParams}
     * @param listener {@link SkuDetailsResponseListener} to be notified when query is finished
     */
    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

}
