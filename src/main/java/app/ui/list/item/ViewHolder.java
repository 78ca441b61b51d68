/*
 * Groups one list row's model with its title, subtitle and icon views.
 */
package app.ui.list.item;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * List Item View Holder
 */
public class ViewHolder {

    public ListItemViewModel model;

    public TextView titleView;

    public TextView subtitleView;

    public ImageView iconView;
}
