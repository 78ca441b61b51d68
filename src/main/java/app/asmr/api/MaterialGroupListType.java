/*
 * Gson type token that keeps the MaterialGroup element type of a list available at runtime.
 */
package app.asmr.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MaterialGroupListType extends TypeToken<List<? extends MaterialGroup>> {
    public MaterialGroupListType() {
    }
}
