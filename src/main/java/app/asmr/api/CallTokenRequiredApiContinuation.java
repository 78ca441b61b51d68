/*
 * Holds the suspended state of AsmrApi.callTokenRequiredApi. When the coroutine runtime resumes
 * it, it records the result and calls that method again with itself as the continuation.
 */
package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.mstza.asmrapi.ASMRApi",
    f = "ASMRApi.kt",
    l = {146, 147, 147, 153, 154, 154},
    m = "callTokenRequiredApi"
)
public final class CallTokenRequiredApiContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public final AsmrApi this$0;

    public CallTokenRequiredApiContinuation(AsmrApi outer, Continuation completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes null for the Function2 parameter, so the resumed call relies on the state kept in
        // this object rather than on that argument.
        return this$0.callTokenRequiredApi((Function2) null, this);
    }
}
