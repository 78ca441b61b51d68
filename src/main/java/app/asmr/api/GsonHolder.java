/*
 * One shared Gson instance, reachable statically from anywhere.
 */
package app.asmr.api;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
}
