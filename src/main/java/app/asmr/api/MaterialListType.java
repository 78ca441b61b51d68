/*
 * Gson type token that keeps the Material element type of a list available at runtime.
 */
package app.asmr.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MaterialListType extends TypeToken<List<? extends Material>> {
    public MaterialListType() {
    }
}
