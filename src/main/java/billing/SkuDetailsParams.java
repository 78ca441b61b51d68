/*
 * Holds a sku or a sku list for a details query; the nested Builder's build copies both fields
 * into a new instance.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {

    public String sku;
    public List<String> skus;

    public static Builder newBuilder() {
        return new Builder(null);
    }

    public static class Builder {
        public String sku;
        public List<String> skus;

        public Builder(SkuParamsBuilderArg arg) {  }

        public SkuDetailsParams build() {
            SkuDetailsParams params = new SkuDetailsParams();
            params.sku = this.sku;
            params.skus = this.skus;
            return params;
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder setSkus(List<String> skus) {
            // Copying the list means later changes to the caller's list do not reach the params; a
            // null list throws NullPointerException here.
            this.skus = new ArrayList<>(skus);
            return this;
        }
    }

}
