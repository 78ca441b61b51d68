/*
 * Re-exports the R.layout ids as static constants under the same names, so code can refer to them
 * through this class. Each field is just the matching R value.
 */
package app.player;

// Resource ids of the layouts.
public final class LayoutIds {
    public static final int activity_slime_create = R.layout.activity_slime_create;
    public static final int item_home_choose = R.layout.item_home_choose;
    public static final int item_home_choose_tempty1 = R.layout.item_home_choose_tempty1;
    public static final int item_home_choose_tempty2 = R.layout.item_home_choose_tempty2;
    public static final int viewpager_create1 = R.layout.viewpager_create1;
    public static final int viewpager_create2 = R.layout.viewpager_create2;
}
