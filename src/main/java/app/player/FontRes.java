/*
 * Holds seven int constants that other code refers to by name.
 */
package app.player;

public final class FontRes {
    /**
     * Each value is one more than the value before it.
     */
    public static final int sf_blod = 2131230720;
    public static final int sf_compact_rounded_bold = 2131230721;
    public static final int sf_compact_rounded_medium = 2131230722;
    public static final int sf_heavy = 2131230723;
    public static final int sf_medium = 2131230724;
    public static final int slime_bold = 2131230725;
    public static final int slime_semibold = 2131230726;
}
