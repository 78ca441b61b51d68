package app.player;

// Resource ids of the raw audio assets.
public final class RawIds {
    /**
     * Compile-time constants, so callers inline these values and must be recompiled if one
     * changes.
     */
    public static final int asmr_vip_single = 2131689472;
    public static final int asmr_welcome_v1_2 = 2131689473;
}
