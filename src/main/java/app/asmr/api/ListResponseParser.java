package app.asmr.api;

import java.io.IOException;
import java.util.List;

public final class ListResponseParser extends f.e.b.j_2 implements f.e.a.l {

    public static final ListResponseParser INSTANCE = new ListResponseParser();

    @Override
    public Object a(Object response) {
        try {
            return this.invoke((i.G) response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private List invoke(i.G $receiver) throws IOException {
        if ($receiver == null) {
            f.e.b.i_2.a("$receiver");
            throw null;
        } else {
            c.g.d.p gson = AsmrApi.gson;
            i.I responseBody = $receiver.g;
            if (responseBody == null) {
                f.e.b.i_2.a();
                throw null;
            } else {
                String body = responseBody.i();
                return (List) gson.a(body, new ModelListTypeToken().b);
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
