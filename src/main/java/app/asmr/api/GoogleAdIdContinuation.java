package app.asmr.api;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Maps getGoogleAdId's single suspension point to its source line.
 */
@DebugMetadata(
        c = "com.mstza.asmrapi.FakeDeviceIdKt",
        f = "FakeDeviceId.kt",
        l = {18},
        m = "getGoogleAdId"
)
public final class GoogleAdIdContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public GoogleAdIdContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, so getGoogleAdId reuses this object.
        this.label |= Integer.MIN_VALUE;
        return FakeDeviceIdKt.getGoogleAdId(this);
    }
}
