package app.asmr.api;

public final class ItemTypeToken extends c.g.d.c.a_2<SettingsData> {

}
