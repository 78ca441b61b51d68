package app.jalrito.picture;

import androidx.viewpager.widget.ViewPager;

// Page changes of the create screen; the page indicator follows the pager by itself.
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
