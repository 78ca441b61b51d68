/*
 * Packages a consume request as a Callable whose call passes the stored params and listener to the
 * client's consume method. call itself returns null, so any outcome has to come through the
 * listener.
 */
package billing;

import com.android.billingclient.api.ConsumeParams;
import java.util.concurrent.Callable;

public class ConsumeTask implements Callable {
    public final BillingClientImpl client;
    public final ConsumeParams params;
    public final ConsumeResponseListener listener;

    public ConsumeTask(BillingClientImpl client, ConsumeParams params, ConsumeResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        client.consume(params, listener);
        return null;
    }
}
