package app.asmr.api;

/* compiled from: ASMRApi.kt */
@f.c.b.a.e_2(c = "com.mstza.asmrapi.ASMRApi", f = "ASMRApi.kt", l = {163, 167}, m = "getSettings")
public final class GetSettingsContinuation extends f.c.b.a.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public int label;
    public Object result;
    public final ASMRApi this$0;

    public GetSettingsContinuation(ASMRApi api, f.c.e_2 continuation) {
        super(continuation);
        this.this$0 = api;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchSettingsData(this);
    }
}
