/*
 * Converts an OkHttp response into ApiResponse<SettingsData> in the same way as the service
 * parser: meta drives the result, and the Base64 data is parsed only when meta.code is 200. Any
 * JSON, Base64 or Gson failure after the body is read becomes a fallback ApiResponse with null
 * data, the local clock time, the HTTP status and the body text or error message. A failure while
 * reading the body is rethrown unchanged.
 */
package app.asmr.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.Charsets;
import com.google.gson.internal.Primitives;

import android.util.Base64;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class SettingsResponseParser extends Lambda implements Function1 {
    public static final SettingsResponseParser INSTANCE = new SettingsResponseParser();

    public SettingsResponseParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        try {
            Response response = (Response) o;
            ResponseBody responseBody = response.body();
            // Reads the whole body once; later failures can still report this text.
            String body = responseBody != null ? responseBody.string() : null;
            try {
                JSONObject json = new JSONObject(body);
                JSONObject meta = json.getJSONObject("meta");
                SettingsData settingsData = null;
                // A non-200 code still yields an ApiResponse carrying meta's values, but its data
                // stays null.
                if (meta.getInt("code") == 200) {
                    byte[] decode = Base64.decode(json.getString("data"), Base64.DEFAULT);
                    Class<SettingsData> cls = SettingsData.class;
                    String decoded = new String(decode, Charsets.UTF_8);
                    Object parsed = AsmrApi.gson.fromJson(decoded, (Type) cls);
                    // Primitives.wrap leaves a non-primitive class unchanged, so this casts the
                    // parsed value to SettingsData.
                    settingsData = (SettingsData) Primitives.wrap(cls).cast(parsed);
                }
                // A missing server_time or code throws here and is handled by the fallback below.
                ApiResponse<SettingsData> apiResponse = new ApiResponse<>(settingsData, meta.getLong("server_time"), meta.getInt("code"), meta.optString("message"));
                return apiResponse;
            } catch (Throwable th) {
                // The fallback uses the local clock because server time is unknown, and it prefers
                // the raw body over the exception message.
                ApiResponse<SettingsData> apiResponse2 = new ApiResponse<>(null, System.currentTimeMillis(), response.code(), body == null ? th.getMessage() : body);
                return apiResponse2;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
