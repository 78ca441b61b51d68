package app.asmr.api;

import android.util.Base64;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public final class UserResponseParser extends f.e.b.j_2 implements f.e.a.l {

    public static final UserResponseParser INSTANCE = new UserResponseParser();

    @Override
    public Object a(Object response) {
        try {
            return invoke((i.G) response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ApiResponse invoke(i.G $receiver) throws IOException {
        if ($receiver == null) {
            f.e.b.i_2.a("$receiver");
            throw null;
        } else {
            String body = null;
            i.I responseBody = $receiver.g;
            if (responseBody != null) {
                body = responseBody.i();
            }

            Object parsed;
            try {
                JSONObject object = new JSONObject(body);
                JSONObject meta = object.getJSONObject("meta");
                if (meta.getInt("code") == 200) {
                    String data = object.getString("data");
                    byte[] decoded = Base64.decode(data, 0);
                    f.e.b.i_2.a(decoded, "Base64.decode(data, Base64.DEFAULT)");
                    data = new String(decoded, f.k.a_2.a);
                    parsed = AsmrApi.gson.a(data, (Type) UserData.class);
                } else {
                    parsed = null;
                }

                return new ApiResponse(
                        c.g.d.b.z.a(UserData.class).cast(parsed),
                        meta.getLong("server_time"),
                        meta.getInt("code"),
                        meta.optString("message"));
            } catch (Throwable error) {
                long now = System.currentTimeMillis();
                return new ApiResponse(null, now, $receiver.d, body == null ? error.getMessage() : body);
            }
        }
    }

    public UserResponseParser() {
        super(1);
    }

    // Rethrows checked exceptions from reading the body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
