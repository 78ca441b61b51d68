/*
 * Completion callback that, once a deferred material-list request finishes without error, passes
 * the completed list to AsmrApi.setMaterialList for AsmrApi.INSTANCE.
 */
package app.asmr.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;

import java.util.List;

public final class ListCachePersister extends Lambda implements Function1 {

    public final Deferred $deferred;

    @Override
    public Object invoke(Object cause) {
        this.invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    // Stores the completed list when the request finished without error.
    private void invoke(Throwable cause) {
        if (cause == null) {
            // getCompleted throws if the deferred is not done yet. A null result is passed on
            // unchanged, while a failed request (non-null cause) stores nothing.
            List list = (List) $deferred.getCompleted();
            AsmrApi.setMaterialList(AsmrApi.INSTANCE, list);
        }
    }

    public ListCachePersister(Deferred deferred) {
        super(1);
        this.$deferred = deferred;
    }
}
