// Stands in for the parameters Google Play Billing Library 2.x's internals build a buy intent
// from, as far as the billing/ copy uses them.
package billing;

public class BuyIntentParams {
    public final FlowParams flowParams = new FlowParams();

    public static class FlowParams {
        public String getPayload() {
            return null;
        }

        public String getSku() {
            return null;
        }

        public String getSkuType() {
            return null;
        }
    }
}
