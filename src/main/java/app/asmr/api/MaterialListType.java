package app.asmr.api;

import java.util.List;

public final class MaterialListType extends c.g.d.c.a_2<List<? extends Material>> {
    public MaterialListType() {
    }
}
