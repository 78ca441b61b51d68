/*
 * Reads the bundled asset json/mtrl2 as UTF-8 text and parses it with the shared AsmrApi Gson into
 * a list whose element type comes from ModelListTypeToken. The loader is exposed as a no-argument
 * function through INSTANCE. Any I/O or parse failure reaches the caller unwrapped.
 */
package app.asmr.api;

import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public final class MaterialAssetLoader extends Lambda implements Function0 {
    public static final MaterialAssetLoader INSTANCE = new MaterialAssetLoader();

    public MaterialAssetLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Gson gson = AsmrApi.gson;
            Application application = Utils.getApp();
            InputStream stream = application.getAssets().open("json/mtrl2");
            InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
            Type type = new ModelListTypeToken().getType();
            Object result;
            try {
                result = gson.fromJson(reader, type);
            } finally {
                // Closing in finally releases the asset stream whether parsing succeeds or throws.
                reader.close();
            }
            return (List) result;
        } catch (Throwable thrown) {
            // Rethrows the original exception, checked ones such as IOException included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the exception leaves unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
