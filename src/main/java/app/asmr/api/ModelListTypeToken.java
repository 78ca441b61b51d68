package app.asmr.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the full generic list type so Gson builds MaterialGroup elements instead of maps.
 */
public final class ModelListTypeToken extends TypeToken<List<? extends MaterialGroup>> {

}
