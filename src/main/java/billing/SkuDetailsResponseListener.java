package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import java.util.List;

/**
 * Interface to be implemented for listener to sku details queries.
 */
public interface SkuDetailsResponseListener {

    /**
     * Notified when a sku details request has been finished.
     *
     * @param skuDetailsList The sku details list fetched
     */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
