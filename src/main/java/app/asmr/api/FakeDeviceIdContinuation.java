/*
 * Continuation for the static suspend function FakeDeviceIdKt.getFakeDeviceId, with no outer
 * instance. On resumption it stores the result, flags the resume in label's sign bit and re-enters
 * that function.
 */
package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
        c = "com.mstza.asmrapi.FakeDeviceIdKt",
        f = "FakeDeviceId.kt",
        l = {52},
        m = "getFakeDeviceId"
)
public final class FakeDeviceIdContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;

    public FakeDeviceIdContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return FakeDeviceIdKt.getFakeDeviceId(this);
    }
}
