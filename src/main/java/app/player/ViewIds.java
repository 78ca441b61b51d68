/*
 * Re-exports the R.id view ids under identical names; each field copies the matching R.id value.
 * ViewPagerInitCoroutine uses view_pager to find the activity's pager.
 */
package app.player;

// Resource ids of the views.
public final class ViewIds {
    public static final int cardView = R.id.cardView;
    public static final int cardView2 = R.id.cardView2;
    public static final int download_progress = R.id.download_progress;
    public static final int imageView = R.id.imageView;
    public static final int imageView11 = R.id.imageView11;
    public static final int imageView12 = R.id.imageView12;
    public static final int imageView16 = R.id.imageView16;
    public static final int imageView_select = R.id.imageView_select;
    public static final int textView4 = R.id.textView4;
    public static final int view_pager = R.id.view_pager;
}
