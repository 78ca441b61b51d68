/*
 * Shows one material group as a three-column grid of selectable items, optionally topped by a
 * full-width rate/VIP banner header. onViewCreated builds the list from the group passed in the
 * arguments, trims it according to remote config, and observes the activity-wide selected file
 * name so the matching cell is highlighted. Each view holder is its own LifecycleOwner: it is
 * started on attach and destroyed on detach, so the download-progress observers registered while
 * binding only run while the cell is on screen. onResume strips the header and tag marks once the
 * user is VIP, and getVH converts data positions to adapter positions by allowing for that header.
 */
package com.selleno.unity.common.store

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selleno.unity.common.rate.RatePrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.asmr.api.AsmrApi as ASMRApi
import app.asmr.api.Material as ASMRMaterial
import app.asmr.api.MaterialGroup as ASMRMaterialGroup
import app.asmr.api.isPicture
import app.asmr.api.setThrottledClickListener
import com.selleno.unity.R
import app.player.VipGate
import com.selleno.unity.common.material.MaterialUrls
import com.selleno.unity.common.material.isDownloading
import com.selleno.unity.common.material.state
import com.selleno.unity.common.rate.RateCallback
import com.selleno.unity.common.rate.RateComponent
import com.selleno.unity.common.view.DownloadProgressView
import app.iap.billing.AdManager
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import io.reactivex.disposables.Disposable
import kotlinx.android.extensions.LayoutContainer
import androidx.core.view.children
import androidx.core.view.isVisible

class StorePageFragment : Fragment() {
    companion object {
        /**
         * The group is stored under "GROUP" and read back with arguments!! in onViewCreated, so a
         * fragment created without this factory fails there.
         */
        fun newInstance(group: ASMRMaterialGroup): StorePageFragment {
            return StorePageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("GROUP", group)
                }
            }
        }
    }

    private var dsp: Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        dsp?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // For a VIP the banner is removed and marks on the currently laid-out children are hidden
        // at once; the notifyDataSetChanged below rebinds every cell, so convert also hides marks
        // on cells that are not on screen.
        if (AdManager.SubscriptionState.isVip()) {
            val rv = requireView().findViewById<RecyclerView>(R.id.rv)
            (rv.adapter as BaseQuickAdapter<*, *>).run {
                if (headerLayoutCount > 0) {
                    removeAllHeaderView()
                }
            }
            val v = rv.children
            for (cV in v) {
                cV.findViewById<ImageView>(R.id.iv_mark)?.apply {
                    isVisible = false
                }
            }
        }
        if (AdManager.SubscriptionState.isVip()) {
            requireView().findViewById<RecyclerView>(R.id.rv).adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_store_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the group argument and its materials list are required; a missing value throws
        // through !! or the cast.
        val group = arguments!!.getParcelable<Parcelable>("GROUP") as ASMRMaterialGroup
        var dataList = mutableListOf<ASMRMaterial>().apply { addAll(group.materials!!) }
        // Only the group named "textures" (any case) gets the little-game entries, and only if
        // remote config does not explicitly set isShowLittleGame to false; a missing config still
        // shows them.
        if ("textures".equals(group.name, ignoreCase = true)) {
            if (VipGate.remoteConfig?.isShowLittleGame != false) {
                dataList.addAll(ASMRApi.littleGame)
            }
        }
        // Famous items are dropped only when showFamous is explicitly false. The filter runs after
        // the little games are appended, so it applies to them as well.
        if (VipGate.remoteConfig?.showFamous == false) {
            dataList = dataList.filter { it.famous == 0 }.toMutableList()
        }
        val materialAdapter = MaterialAdapter(dataList)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        rv.adapter = materialAdapter
        // The banner header is offered only in the "slimes" group, and only to users who have not
        // rated, are not VIP and pass shouldShowRetryVip.
        if (!RatePrefs.isRated()) {
            when (group.name?.lowercase()) {
                "slimes" -> {
                    if (!AdManager.SubscriptionState.isVip() && VipGate.shouldShowRetryVip()) {
                        val v = LayoutInflater.from(requireContext()).inflate(R.layout.item_banner_rate, null)
                        Glide.with(this)
                            .load(R.drawable.pic_home_banner)
                            .apply(RequestOptions().transform(MultiTransformation(RoundedCorners(SizeUtils.dp2px(20f)))))
                            .into(v.findViewById<ImageView>(R.id.iv_banner))
                        v.findViewById<ImageView>(R.id.iv_btn_get).setThrottledClickListener {
                            RetryVipDialog().showDialog(requireFragmentManager())
                        }
                        materialAdapter.addHeaderView(v)
                    }
                }
            }
        }
        // With one header, position 0 spans all 3 columns, and positions 1 and up take one column
        // each, so data item 0 starts the second row.
        rv.layoutManager = GridLayoutManager(context, 3).apply {
            // the header spans the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (position < materialAdapter.headerLayoutCount) 3 else 1
            }
        }
        // Tied to the view lifecycle, so updates stop after onDestroyView; each posted name goes
        // through onSelectMaterial, which ignores repeats.
        StoreActivity.selectedFileName.observe(viewLifecycleOwner, Observer {
            materialAdapter.onSelectMaterial(it)
        })
        OverScrollDecoratorHelper.setUpOverScroll(rv, 0)
        // The lambda lets the rate callback ask whether this fragment is currently resumed;
        // activity!! throws if the fragment is not attached.
        RateComponent.INSTANCE.attach(RateCallback(activity!!) { isResumed })
    }

    fun getVH(dataPosition: Int): MaterialAdapter.VH? {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv)
        val adapter = rv.adapter as MaterialAdapter
        // Adds one to the data index when a header exists, e.g. data 4 becomes adapter position 5.
        // The result is null when that position has no laid-out holder or the holder is not a VH.
        return rv.findViewHolderForAdapterPosition(dataPosition + if (adapter.headerLayoutCount > 0) 1 else 0) as? MaterialAdapter.VH
    }

    inner class MaterialAdapter(list: MutableList<ASMRMaterial>) : BaseQuickAdapter<ASMRMaterial, MaterialAdapter.VH>(R.layout.item_store, list) {

        /**
         * Unhighlights the previously selected cell and highlights the new one, but only if they
         * are on screen. Off-screen cells pick up the state from selectedFileName when convert
         * binds them. Only the first item with a matching name is touched.
         */
        fun onSelectMaterial(fileName: String?) {
            if (fileName == selectedFileName) {
                return
            }
            data.indexOfFirst { it.fileName == selectedFileName }.takeIf { it != -1 }?.let {
                getVH(it)?.unselect()
            }
            selectedFileName = fileName
            data.indexOfFirst { it.fileName == selectedFileName }.takeIf { it != -1 }?.let {
                getVH(it)?.select()
            }
        }


        /**
         * Its lifecycle cycles through STARTED while attached and back through DESTROYED and
         * INITIALIZED on detach, scoping LiveData observers to the time the cell is visible.
         */
        inner class VH(view: View) : BaseViewHolder(view), LayoutContainer, LifecycleOwner {

            override val containerView: View = itemView

            private val lifecycleRegistry = LifecycleRegistry(this).apply {
                setCurrentState(Lifecycle.State.INITIALIZED)
            }

            override fun getLifecycle(): Lifecycle {
                return lifecycleRegistry
            }

            fun markAttach() {
                lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
            }

            /**
             * Passing through DESTROYED removes the observers registered with this holder;
             * resetting to INITIALIZED lets the next markAttach start it again.
             */
            fun markDetach() {
                lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
                lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
            }

            fun updateProgress(m: ASMRMaterial) {
                // Requires the material's progress LiveData to already hold a value; null throws
                // here.
                val p = m.state().progress.value!!
                if (m.isDownloading()) {
                    containerView.findViewById<TextView>(R.id.tv_slime_name).text = "Loading..."
                    containerView.findViewById<DownloadProgressView>(R.id.download_progress).run {
                        setProgress(p)
                        // Visibility is written only when it changes, avoiding a redundant layout
                        // request on every progress tick.
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                } else {
                    containerView.findViewById<TextView>(R.id.tv_slime_name).text = m.name
                    containerView.findViewById<DownloadProgressView>(R.id.download_progress).run {
                        visibility = View.GONE
                    }
                }
            }

            fun select() {
                containerView.findViewById<ImageView>(R.id.iv_selected).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.tv_slime_name).setTextColor(0xFF1BEB22.toInt())
                containerView.findViewById<TextView>(R.id.tv_slime_name).scaleX = 1.1f
                containerView.findViewById<TextView>(R.id.tv_slime_name).scaleY = 1.1f
            }

            fun unselect() {
                containerView.findViewById<ImageView>(R.id.iv_selected).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.tv_slime_name).setTextColor(0xFF666666.toInt())
                containerView.findViewById<TextView>(R.id.tv_slime_name).scaleX = 1f
                containerView.findViewById<TextView>(R.id.tv_slime_name).scaleY = 1f
            }
        }

        /**
         * Detaching ends the holder's lifecycle, so a cell that is recycled for another material
         * stops receiving progress from the earlier one.
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            holder.markDetach()
        }

        /**
         * Starting the lifecycle activates the observers registered in convert, which then receive
         * the current progress value right away.
         */
        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.markAttach()
        }

        /**
         * Starts null, so nothing is highlighted until the first name arrives, and only
         * onSelectMaterial changes it.
         */
        var selectedFileName: String? = null
            private set

        override fun convert(holder: VH, mtr: ASMRMaterial) {
            if (mtr.isPicture()) {
                Glide.with(holder.itemView)
                    .load(MaterialUrls.pictureUrl(mtr))
                    .apply(RequestOptions().transform(CenterCrop()).placeholder(R.drawable.pic_slime_default))
                    .into(holder.containerView.findViewById<ImageView>(R.id.iv_picture))
            } else {
                Glide.with(holder.itemView)
                    .load(MaterialUrls.thumbnailUrl(mtr.fileName))
                    .apply(RequestOptions().placeholder(R.drawable.pic_slime_default))
                    .into(holder.containerView.findViewById<ImageView>(R.id.iv_slime))
            }
            holder.containerView.findViewById<ImageView>(R.id.iv_mark).run {
                // The tag badge appears only for tagged items (tagType not 0) and only for non-VIP
                // users.
                isVisible = (mtr.tagType != 0) && !AdManager.SubscriptionState.isVip()
            }
            if (mtr.fileName == selectedFileName) {
                holder.select()
            } else {
                holder.unselect()
            }
            // Tag types 1, 2 and 3 each pick a badge image; any other non-zero value leaves the
            // ImageView's current image unchanged.
            when (mtr.tagType) {
                1 -> {
                    holder.containerView.findViewById<ImageView>(R.id.iv_mark).setImageResource(R.drawable.pic_home_scory_try)
                }
                2 -> {
                    holder.containerView.findViewById<ImageView>(R.id.iv_mark).setImageResource(R.drawable.pic_home_tag_vip)
                }
                3 -> {
                    holder.containerView.findViewById<ImageView>(R.id.iv_mark).setImageResource(R.drawable.pic_tag_video)
                }
            }
            // The holder is the lifecycle owner, so updateProgress runs only while the cell is
            // attached and stops at markDetach.
            mtr.state().progress.observe(holder, Observer { holder.updateProgress(mtr) })
            // A click updates the highlight locally, posts the detail event for the activity, and
            // refreshes the progress display without waiting for the next LiveData change.
            holder.itemView.setThrottledClickListener {
                onSelectMaterial(mtr.fileName)
                StoreActivity.postDetailEvent(mtr)
                holder.updateProgress(mtr)
            }
        }
    }
}
