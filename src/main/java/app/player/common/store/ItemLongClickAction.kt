package app.player.common.store

import android.view.View
import app.asmr.api.MaterialStore
import com.selleno.unity.common.store.StoreMyFragment

/** A long press deletes one of the user's slimes: its entry, its files and its cell. */
class ItemLongClickAction(
    private val adapter: StoreMyFragment.MaterialAdapter,
    private val item: StoreMyFragment.MtrEx
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        MaterialStore.removeMaterial(item.mtr.key, item.mtr.name, item.mtr.id)
        adapter.remove(item)
        return true
    }
}
