package app.asmr.api;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass captures SettingsData as a runtime Type so Gson can read it through getType.
 */
public final class ItemTypeToken extends TypeToken<SettingsData> {

}
