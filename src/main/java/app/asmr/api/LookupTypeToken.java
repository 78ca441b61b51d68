/*
 * Subclassing TypeToken keeps the UserData type argument available to Gson at runtime.
 */
package app.asmr.api;

import com.google.gson.reflect.TypeToken;

public final class LookupTypeToken extends TypeToken<UserData> {
}
