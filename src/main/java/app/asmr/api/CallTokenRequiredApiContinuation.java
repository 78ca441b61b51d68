package app.asmr.api;

@f.c.b.a.e_2(
    c = "com.mstza.asmrapi.ASMRApi",
    f = "ASMRApi.kt",
    l = {146, 147, 147, 153, 154, 154},
    m = "callTokenRequiredApi"
)
public final class CallTokenRequiredApiContinuation extends f.c.b.a.c_2 {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public final AsmrApi this$0;

    public CallTokenRequiredApiContinuation(AsmrApi outer, f.c.e_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object b(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.callTokenRequiredApi((f.e.a.p) null, this);
    }
}
