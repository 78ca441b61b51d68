/*
 * Shows the stored materials in a three-column grid, with a header row and an empty view. On view
 * creation, the materials of MaterialStore.loadGroup() are wrapped as MtrEx items, where the
 * picture flag picks one of two row layouts. The adapter binds each row with Glide images, a mark
 * icon, a click that posts a detail event and a long-click action. Selection is one file name kept
 * in the adapter. It is applied when a row binds and also pushed straight to rows already on
 * screen through getVH.
 */
package com.selleno.unity.common.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.asmr.api.Material
import app.asmr.api.MaterialStore
import app.asmr.api.isPicture
import app.asmr.api.throttledClick
import app.player.R
import app.player.common.store.GridSpanSizeLookup
import app.player.common.store.ItemLongClickAction
import app.player.common.store.StoreObserver
import app.playlist.MaterialImages
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.selleno.unity.common.view.DownloadProgressView
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import kotlinx.android.extensions.LayoutContainer
import androidx.recyclerview.widget.RecyclerView

class StoreMyFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_store_my, container, false)
  }

  private val adapter = MaterialAdapter()
  /**
   * Looked up on each access; requireView throws if used while the fragment has no view.
   */
  val rv: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv)

  /**
   * Returns null when that row is not laid out at the moment. For example, data index 2 with a
   * header becomes adapter position 3.
   */
  fun getVH(dataPosition: Int): MaterialAdapter.VH? {
    // adapter positions are shifted by one while a header is present
    return rv.findViewHolderForAdapterPosition(dataPosition + if (adapter.headerLayoutCount > 0) 1 else 0) as? MaterialAdapter.VH
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    rv.adapter = adapter
    rv.layoutManager = GridLayoutManager(requireContext(), 3).apply {
      spanSizeLookup = GridSpanSizeLookup()
    }
    LayoutInflater.from(requireContext()).inflate(R.layout.layout_store_empty, null)
      .also { empty ->
        empty.findViewById<ImageView>(R.id.iv_btn_create).throttledClick {
        }
      }
      .also(adapter::setEmptyView)
    LayoutInflater.from(requireContext()).inflate(R.layout.item_store_my_head, null)
      .also { head ->
        head.findViewById<ImageView>(R.id.iv_btn_create).throttledClick {
        }
      }
      .also(adapter::setHeaderView)


    // If loadGroup returns null, setList is skipped and the adapter keeps its initial empty list.
    MaterialStore.loadGroup()?.materials
      ?.map { MtrEx(it.isPicture(), it) }
      ?.also(adapter::setList)
    StoreActivity.model.observe(viewLifecycleOwner, StoreObserver(this))
    OverScrollDecoratorHelper.setUpOverScroll(rv, 0)
  }

  /**
   * The picture flag is computed once at load. itemType 0 and 1 must match the ids registered in
   * MaterialAdapter's init.
   */
  data class MtrEx(
    val isPic: Boolean,
    val mtr: Material
  ) : MultiItemEntity {
    override val itemType: Int get() = if (isPic) 0 else 1
  }

  inner class MaterialAdapter : BaseMultiItemQuickAdapter<MtrEx, MaterialAdapter.VH>(mutableListOf()) {
    /**
     * Null means no material is selected.
     */
    private var selectedFileName: String? = null

    init {
      addItemType(0, R.layout.item_store_picture)
      addItemType(1, R.layout.item_store)
    }

    /**
     * Holders are recycled, so every bind resets the mark, the progress view and the selection
     * styling; otherwise a row would keep its previous item's state.
     */
    override fun convert(holder: VH, mtr: MtrEx) {
      // Each branch loads into an image view that exists only in that branch's layout.
      if (mtr.isPic) {
        Glide.with(holder.itemView)
          .load(MaterialImages.loader.uriOf(mtr.mtr))
          .apply(RequestOptions().transform(CenterCrop()))
          .into(holder.containerView.findViewById<ImageView>(R.id.iv_picture))
        Glide.with(holder.containerView.findViewById<ImageView>(R.id.iv_layer))
          .load(R.drawable.pic_create_picture)
          .into(holder.containerView.findViewById<ImageView>(R.id.iv_layer))
      } else {
        Glide.with(holder.itemView)
          .load(MaterialImages.loader.uriOf(mtr.mtr))
          .into(holder.containerView.findViewById<ImageView>(R.id.iv_slime))
      }
      val mark = mtr.mtr.mark
      // Only a mark of exactly 0 hides the icon. Null shows it, and so does 2.
      holder.containerView.findViewById<ImageView>(R.id.iv_mark).visibility = if (mark == null || mark != 0) View.VISIBLE else View.GONE

      holder.itemView.throttledClick {
        StoreActivity.postDetailEvent(mtr.mtr)
      }

      holder.itemView.setOnLongClickListener(ItemLongClickAction(this, mtr))
      holder.containerView.findViewById<TextView>(R.id.tv_slime_name).text = mtr.mtr.displayName
      holder.containerView.findViewById<DownloadProgressView>(R.id.download_progress).visibility = View.GONE
      if (selectedFileName == mtr.mtr.fileName) {
        holder.select()
      } else {
        holder.unselect()
      }
    }

    /**
     * Rows that are off screen are skipped here; they pick up the new state from convert when they
     * are next bound. Passing null clears the selection.
     */
    @MainThread
    fun onSelectMaterial(mtr: String?) {
      // Reselecting the same name does nothing, so the selected row is not toggled again.
      if (mtr == selectedFileName) return

      // This must run before selectedFileName is reassigned, because the search for the old row
      // uses the previous name. The indices are data indices, and getVH shifts them past the
      // header.
      data.indexOfFirst { it.mtr.fileName == selectedFileName }
        .takeIf { it != -1 }
        ?.let { getVH(it) }
        ?.unselect()

      this.selectedFileName = mtr

      data.indexOfFirst { it.mtr.fileName == mtr }
        .takeIf { it != -1 }
        ?.let { getVH(it) }
        ?.select()
    }

    inner class VH(view: View) : BaseViewHolder(view), LayoutContainer {
      override val containerView: View = itemView

      /**
       * select and unselect set the same four properties, so each one fully undoes the other.
       */
      fun select() {
        containerView.findViewById<ImageView>(R.id.iv_selected).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.tv_slime_name).setTextColor(0xff1beb22.toInt())
        containerView.findViewById<TextView>(R.id.tv_slime_name).scaleX = 1.1f
        containerView.findViewById<TextView>(R.id.tv_slime_name).scaleY = 1.1f
      }

      fun unselect() {
        containerView.findViewById<ImageView>(R.id.iv_selected).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.tv_slime_name).setTextColor(0xff666666.toInt())
        containerView.findViewById<TextView>(R.id.tv_slime_name).scaleX = 1f
        containerView.findViewById<TextView>(R.id.tv_slime_name).scaleY = 1f
      }
    }
  }
}
