package app.asmr.api;

import c.g.b.c.e.a.Vh;

@f.c.b.a.e_2(
        c = "com.mstza.asmrapi.FakeDeviceIdKt",
        f = "FakeDeviceId.kt",
        l = {18},
        m = "getGoogleAdId"
)
public final class GoogleAdIdContinuation extends f.c.b.a.c_2 {

    public int label;
    public Object result;

    public GoogleAdIdContinuation(f.c.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object b(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return Vh.b(this);
    }
}
