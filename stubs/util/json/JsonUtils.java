// Stands in for the ad SDK's JSON helpers, as far as the app/ui/ copy of its debug screens calls them.
package util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.sdk.SdkInstance;

public class JsonUtils {
    public static JSONObject getJsonObject(JSONObject json, String key, JSONObject defaultValue, SdkInstance sdk) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : defaultValue;
    }

    public static String getString(JSONObject json, String key, String defaultValue, SdkInstance sdk) {
        return json.optString(key, defaultValue);
    }

    public static JSONArray getJsonArray(JSONObject json, String key, JSONArray defaultValue, SdkInstance sdk) throws JSONException {
        JSONArray value = json.optJSONArray(key);
        return value != null ? value : defaultValue;
    }

    public static List toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.get(i));
        }
        return list;
    }
}
