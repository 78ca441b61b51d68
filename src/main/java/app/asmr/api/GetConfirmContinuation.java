package app.asmr.api;

@f.c.b.a.e_2(
    c = "com.mstza.asmrapi.ASMRApi",
    f = "ASMRApi.kt",
    l = {229, 233},
    m = "getConfirm"
)
public final class GetConfirmContinuation extends f.c.b.a.c_2 {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public final AsmrApi this$0;

    public GetConfirmContinuation(AsmrApi outer, f.c.e_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object b(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchConfirmData(this);
    }
}
