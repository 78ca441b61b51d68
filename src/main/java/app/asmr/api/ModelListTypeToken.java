package app.asmr.api;

import java.util.List;

public final class ModelListTypeToken extends c.g.d.c.a_2<List<? extends MaterialGroup>> {

}
