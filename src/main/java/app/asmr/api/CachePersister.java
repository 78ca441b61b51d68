/*
 * Completion callback for a deferred API request. After a successful finish it takes the
 * response's data as UserData and caches it on AsmrApi.INSTANCE, then has VipGate reload its
 * configuration.
 */
package app.asmr.api;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;

import app.player.VipGate;

public final class CachePersister extends Lambda implements Function1 {

    public final Deferred $deferred;

    @Override
    public Object invoke(Object cause) {
        this.invoke((Throwable) cause);
        return Unit.INSTANCE;
    }

    // Stores the completed response's data when the request finished without error.
    private void invoke(Throwable cause) {
        if (cause == null) {
            // getCompleted throws unless the deferred has already completed, so this must run only
            // after completion. A result that is not an ApiResponse fails the cast.
            UserData userData = (UserData) ((ApiResponse) $deferred.getCompleted()).data;

            // A response without data leaves both the cache and the VipGate config untouched.
            if (userData != null) {
                AsmrApi.INSTANCE.setCachedConfirmData(userData);
                VipGate.loadConfig();
            }
        }
    }

    public CachePersister(Deferred deferred) {
        super(1);
        this.$deferred = deferred;
    }
}
