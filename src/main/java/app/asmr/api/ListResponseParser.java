/*
 * Turns an OkHttp response into a List of MaterialGroup by reading the whole body as text and
 * parsing it with AsmrApi's Gson. Unlike the object parsers, it has no meta envelope or Base64
 * step.
 */
package app.asmr.api;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

public final class ListResponseParser extends Lambda implements Function1 {

    /**
     * The parser keeps no state, so one shared instance serves every call.
     */
    public static final ListResponseParser INSTANCE = new ListResponseParser();

    @Override
    public Object invoke(Object response) {
        try {
            return this.invoke((Response) response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private List invoke(Response $receiver) throws IOException {
        if ($receiver == null) {
            // A null response throws from checkNotNullParameter before anything is read.
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            throw null;
        } else {
            Gson gson = AsmrApi.gson;
            ResponseBody responseBody = $receiver.body();
            if (responseBody == null) {
                // A response without a body fails with a null-pointer exception rather than
                // returning an empty list.
                Intrinsics.throwNpe();
                throw null;
            } else {
                // string() reads the whole body into memory and consumes it, so it cannot be read
                // again. Read errors and Gson parse errors propagate to the caller.
                String body = responseBody.string();
                return (List) gson.fromJson(body, new ModelListTypeToken().getType());
            }
        }
    }

    public ListResponseParser() {
        super(1);
    }

    // Rethrows checked exceptions from reading the body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
