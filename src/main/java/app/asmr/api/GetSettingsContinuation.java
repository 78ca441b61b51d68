/*
 * Carries the suspended state of AsmrApi's settings fetch: the L$ slots keep values alive across a
 * suspension, label records where to resume, and invokeSuspend stores the incoming result before
 * re-entering fetchSettingsData with this same object.
 */
package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.mstza.asmrapi.ASMRApi", f = "ASMRApi.kt", l = {163, 167}, m = "getSettings")
public final class GetSettingsContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final AsmrApi this$0;

    public GetSettingsContinuation(AsmrApi api, Continuation continuation) {
        super(continuation);
        this.this$0 = api;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, the usual coroutine convention, so
        // the fetch can tell its own saved state from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSettingsData(this);
    }
}
