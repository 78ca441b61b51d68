/*
 * Exposes the R.anim animation ids as constants under the same names.
 */
package app.player;

// Resource ids of the animations.
public final class AnimIds {
    public static final int anim_bottom_in = R.anim.anim_bottom_in;
    public static final int anim_bottom_out = R.anim.anim_bottom_out;
    public static final int anim_fake = R.anim.anim_fake;
}
