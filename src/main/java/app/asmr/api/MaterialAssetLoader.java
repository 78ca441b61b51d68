package app.asmr.api;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public final class MaterialAssetLoader extends f.e.b.j_2 implements f.e.a.a_2 {
    public static final MaterialAssetLoader INSTANCE = new MaterialAssetLoader();

    public MaterialAssetLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            c.g.d.p gson = ASMRApi.gson;
            Application application = Utils.b();
            InputStream stream = application.getAssets().open("json/mtrl2");
            InputStreamReader reader = new InputStreamReader(stream, f.k.a_2.a);
            Type type = new MaterialListType().b;
            c.g.d.d.b_2 jsonReader = gson.a(reader);
            Object result = gson.a(jsonReader, type);
            c.g.d.p.a(result, jsonReader);
            return (List) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
