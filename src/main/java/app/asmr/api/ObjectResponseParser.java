/*
 * Turns an OkHttp response into an ApiResponse carrying ServiceListData. The body is read as JSON
 * with a meta object. When meta.code is 200, the data field holds Base64 text whose UTF-8 decoding
 * is itself JSON for ServiceListData. Failures inside the parse produce an ApiResponse with null
 * data instead of throwing.
 */
package app.asmr.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.Charsets;
import com.google.gson.internal.Primitives;

import android.util.Base64;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class ObjectResponseParser extends Lambda implements Function1 {

    public static final ObjectResponseParser INSTANCE = new ObjectResponseParser();

    @Override
    public Object invoke(Object response) {
        try {
            return this.invoke((Response) response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ApiResponse invoke(Response $receiver) throws IOException {
        if ($receiver == null) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            throw null;
        } else {
            String body = null;
            ResponseBody responseBody = $receiver.body();
            if (responseBody != null) {
                // string() consumes the body. An IOException here is outside the inner try, so it
                // reaches the caller rather than becoming an error response.
                body = responseBody.string();
            }

            Object parsed;
            try {
                JSONObject object = new JSONObject(body);
                JSONObject meta = object.getJSONObject("meta");
                // Only code 200 decodes data; any other code keeps null data but still reports
                // meta's server_time, code and message.
                if (meta.getInt("code") == 200) {
                    String data = object.getString("data");
                    byte[] decoded = Base64.decode(data, Base64.DEFAULT);
                    Intrinsics.checkNotNullExpressionValue(decoded, "Base64.decode(data, Base64.DEFAULT)");
                    data = new String(decoded, Charsets.UTF_8);
                    parsed = AsmrApi.gson.fromJson(data, (Type) ServiceListData.class);
                } else {
                    parsed = null;
                }

                // wrap leaves a non-primitive class as it is, so the cast just checks that the
                // parsed value is a ServiceListData. A missing server_time throws here and lands
                // in the catch.
                return new ApiResponse(
                    Primitives.wrap(ServiceListData.class).cast(parsed),
                    meta.getLong("server_time"),
                    meta.getInt("code"),
                    meta.optString("message"));
            } catch (Throwable error) {
                // Fallback values are the local clock time, the HTTP status code, and the raw body
                // as the message, or the error's message when no body was read. For example, a
                // non-JSON error page yields its status and the page text.
                long now = System.currentTimeMillis();
                return new ApiResponse(null, now, $receiver.code(), body == null ? error.getMessage() : body);
            }
        }
    }

    public ObjectResponseParser() {
        super(1);
    }

    // Rethrows checked exceptions from reading the body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
