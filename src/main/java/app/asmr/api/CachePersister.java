package app.asmr.api;

import app.player.VipGate;

public final class CachePersister extends f.e.b.j_2 implements f.e.a.l {

    public final g.b.L $deferred;

    @Override
    public Object a(Object cause) {
        this.invoke((Throwable) cause);
        return f.r.a;
    }

    // Stores the completed response's data when the request finished without error.
    private void invoke(Throwable cause) {
        if (cause == null) {
            UserData userData = (UserData) ((ApiResponse) $deferred.c()).data;

            if (userData != null) {
                AsmrApi.INSTANCE.setCachedConfirmData(userData);
                VipGate.loadConfig();
            }
        }
    }

    public CachePersister(g.b.L deferred) {
        super(1);
        this.$deferred = deferred;
    }
}
