/*
 * Gson type token that names Boolean as the target type when parsing JSON.
 */
package app.iap.billing;

import com.google.gson.reflect.TypeToken;

public final class BooleanResult extends TypeToken<Boolean> {
}
