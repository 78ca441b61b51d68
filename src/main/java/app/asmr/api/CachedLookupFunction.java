/*
 * Lazily reads the JSON string stored under a key in SPUtils and parses it, with GsonHolder's
 * shared Gson, into the type captured by LookupTypeToken.
 */
package app.asmr.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import com.blankj.utilcode.util.SPUtils;

public final class CachedLookupFunction extends Lambda implements Function0 {

    public final Object $defaultValue;
    public final String $key;
    public final SPUtils $service;

    // Parses the stored JSON for the key, falling back to the default value on any failure.
    @Override
    public final Object invoke() {
        // The default is returned only when something throws, and Errors count too because
        // Throwable is caught. A parse that succeeds with null comes back as null.
        try {
            return GsonHolder.gson
                    .fromJson(
                            this.$service.getString(this.$key),
                            new LookupTypeToken().getType());
        } catch (Throwable ex) {
            ex.printStackTrace();
            return this.$defaultValue;
        }
    }

    public CachedLookupFunction(SPUtils service, String key, Object defaultValue) {
        super(0);
        this.$service = service;
        this.$key = key;
        this.$defaultValue = defaultValue;
    }
}
