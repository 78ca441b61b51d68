package app.asmr.api;

import java.util.List;

public final class MaterialGroupListType extends c.g.d.c.a_2<List<? extends MaterialGroup>> {
    public MaterialGroupListType() {
    }
}
