package app.player.common.store

import androidx.recyclerview.widget.GridLayoutManager

/** The header (or the empty view) at position 0 fills the row of three. */
class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) 3 else 1
}
