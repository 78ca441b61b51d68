package app.player.common.store

import androidx.lifecycle.Observer
import com.selleno.unity.common.store.StoreMyFragment

/** Follows the store's selection in the "My" page. */
class StoreObserver(private val fragment: StoreMyFragment) : Observer<String?> {
    /**
     * rv's adapter must be a MaterialAdapter, or this cast throws.
     */
    override fun onChanged(fileName: String?) {
        (fragment.rv.adapter as StoreMyFragment.MaterialAdapter).onSelectMaterial(fileName)
    }
}
