/*
 * Holds the suspended state of AsmrApi.buildCommonParams so that coroutine can pick up where it
 * stopped. The runtime calls invokeSuspend with the awaited result, which hands this same object
 * back to that method.
 */
package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "com.mstza.asmrapi.ASMRApi",
        f = "ASMRApi.kt",
        l = {112, 113},
        m = "buildCommonParams"
)
public final class BuildCommonParamsContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public final AsmrApi this$0;

    public BuildCommonParamsContinuation(AsmrApi outer, Continuation completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering, which the called method can test to tell
        // a resumed call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this$0.buildCommonParams(this);
    }
}
