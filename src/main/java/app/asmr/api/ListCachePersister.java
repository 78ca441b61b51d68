package app.asmr.api;

import java.util.List;

public final class ListCachePersister extends f.e.b.j_2 implements f.e.a.l {

    public final g.b.L $deferred;

    @Override
    public Object a(Object cause) {
        this.invoke((Throwable) cause);
        return f.r.a;
    }

    // Stores the completed list when the request finished without error.
    private void invoke(Throwable cause) {
        if (cause == null) {
            List list = (List) $deferred.c();
            AsmrApi.setMaterialList(AsmrApi.INSTANCE, list);
        }
    }

    public ListCachePersister(g.b.L deferred) {
        super(1);
        this.$deferred = deferred;
    }
}
