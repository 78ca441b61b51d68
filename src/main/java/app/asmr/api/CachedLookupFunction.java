package app.asmr.api;

public final class CachedLookupFunction extends f.e.b.j_2 implements f.e.a.a_2 {

    public final Object $defaultValue;
    public final String $key;
    public final c.c.a.a.i_2 $service;

    // Parses the stored JSON for the key, falling back to the default value on any failure.
    @Override
    public final Object invoke() {
        try {
            return GsonHolder.gson
                    .a(
                            this.$service.g(this.$key),
                            new LookupTypeToken().b);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return this.$defaultValue;
        }
    }

    public CachedLookupFunction(c.c.a.a.i_2 service, String key, Object defaultValue) {
        super(0);
        this.$service = service;
        this.$key = key;
        this.$defaultValue = defaultValue;
    }
}
