package app.asmr.api;

import c.g.b.c.e.a.Vh;

@f.c.b.a.e_2(
        c = "com.mstza.asmrapi.FakeDeviceIdKt",
        f = "FakeDeviceId.kt",
        l = {52},
        m = "getFakeDeviceId"
)
public final class FakeDeviceIdContinuation extends f.c.b.a.c_2 {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;

    public FakeDeviceIdContinuation(f.c.e_2 completion) {
        super(completion);
    }

    @Override
    public final Object b(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return Vh.a(this);
    }
}
