package app.asmr.api;

import android.util.Base64;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class SettingsResponseParser extends f.e.b.j_2 implements f.e.a.l {
    public static final SettingsResponseParser INSTANCE = new SettingsResponseParser();

    public SettingsResponseParser() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        try {
            i.G response = (i.G) o;
            i.I responseBody = response.g;
            String body = responseBody != null ? responseBody.i() : null;
            try {
                JSONObject json = new JSONObject(body);
                JSONObject meta = json.getJSONObject("meta");
                SettingsData settingsData = null;
                if (meta.getInt("code") == 200) {
                    byte[] decode = Base64.decode(json.getString("data"), 0);
                    Class<SettingsData> cls = SettingsData.class;
                    String decoded = new String(decode, f.k.a_2.a);
                    Object parsed = ASMRApi.gson.a(decoded, (Type) cls);
                    settingsData = (SettingsData) c.g.d.b.z.a(cls).cast(parsed);
                }
                ApiResponse<SettingsData> apiResponse = new ApiResponse<>(settingsData, meta.getLong("server_time"), meta.getInt("code"), meta.optString("message"));
                return apiResponse;
            } catch (Throwable th) {
                ApiResponse<SettingsData> apiResponse2 = new ApiResponse<>(null, System.currentTimeMillis(), response.d, body == null ? th.getMessage() : body);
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
