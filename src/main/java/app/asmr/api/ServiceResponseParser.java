package app.asmr.api;

import android.util.Base64;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class ServiceResponseParser extends f.e.b.j_2 implements f.e.a.l {
    public static final ServiceResponseParser INSTANCE = new ServiceResponseParser();

    public ServiceResponseParser() {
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
                ServiceCommon serviceCommon = null;
                if (meta.getInt("code") == 200) {
                    byte[] decode = Base64.decode(json.getString("data"), 0);
                    Class<ServiceCommon> cls = ServiceCommon.class;
                    String decoded = new String(decode, f.k.a_2.a);
                    Object parsed = ASMRApi.gson.a(decoded, (Type) cls);
                    serviceCommon = (ServiceCommon) c.g.d.b.z.a(cls).cast(parsed);
                }
                ApiResponse<ServiceCommon> apiResponse = new ApiResponse<>(serviceCommon, meta.getLong("server_time"), meta.getInt("code"), meta.optString("message"));
                return apiResponse;
            } catch (Throwable th) {
                ApiResponse<ServiceCommon> apiResponse2 = new ApiResponse<>(null, System.currentTimeMillis(), response.d, body == null ? th.getMessage() : body);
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
