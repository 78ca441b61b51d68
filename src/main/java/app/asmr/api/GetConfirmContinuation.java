package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Maps two suspension points to source lines. The six L$ slots keep locals across them.
 */
@DebugMetadata(
    c = "com.mstza.asmrapi.ASMRApi",
    f = "ASMRApi.kt",
    l = {229, 233},
    m = "getConfirm"
)
public final class GetConfirmContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public final AsmrApi this$0;

    public GetConfirmContinuation(AsmrApi outer, Continuation completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so fetchConfirmData reuses this object instead of
        // allocating another.
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchConfirmData(this);
    }
}
