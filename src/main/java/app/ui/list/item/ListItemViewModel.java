/*
 * Abstract base for list row models, holding a view type plus primary and secondary text that
 * subclasses fill in. By default rows are not clickable, have zero padding and black text. The
 * nested ViewType maps each row kind to the layout resource used to show it.
 */
package app.ui.list.item;

import android.text.SpannedString;

import app.resources.R;

/**
 * List Item View Model
 */
public abstract class ListItemViewModel {

    public ViewType mViewType;

    public SpannedString mPrimaryText;

    public SpannedString mSecondaryText;

    public ListItemViewModel(ViewType viewType) {
        mViewType = viewType;
    }

    public boolean isClickable() {
        return false;
    }

    public SpannedString getPrimaryText() {
        return mPrimaryText;
    }

    public SpannedString getSecondaryText() {
        return mSecondaryText;
    }

    public int getPadding() {
        return 0;
    }

    public int getTextColor() {
        return android.graphics.Color.BLACK;
    }


    public enum ViewType {
        /**
         * Each value equals the constant's position in declaration order, from 0 to 4.
         */
        SECTION(0),
        SIMPLE(1),
        DETAIL(2),
        RIGHT_DETAIL(3),
        COUNT(4);

        public int getValue() {
            return value;
        }

        public int getLayoutRes() {
            // COUNT is not matched by any test, so it falls to the last branch and gets the
            // right-detail layout.
            if (this == SECTION) {
                return R.layout.list_section;
            } else if (this == SIMPLE) {
                return android.R.layout.simple_list_item_1;
            } else if (this == DETAIL) {
                return R.layout.list_item_detail;
            } else {
                // RIGHT_DETAIL is default
                return R.layout.list_item_right_detail;
            }
        }

        public final int value;

        ViewType(int value){
            this.value = value;
        }
    }
}
