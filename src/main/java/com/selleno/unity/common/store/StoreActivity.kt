/*
 * Lists the catalogue groups as ViewPager pages with a tab row, adds a last "My" page for the
 * user's own items, and opens on the page holding the item whose id the caller passed. Pages
 * report a pick through postDetailEvent, which records its file name in selectedFileName and hands
 * it to the open screen. choose downloads the item when needed, and deliver returns its id and
 * picture flag as RESULT_OK, then closes. selectedFileName is shared, so a later pick overrides an
 * earlier one whose download is still running.
 */
package com.selleno.unity.common.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.asmr.api.AsmrApi
import app.asmr.api.Material
import app.asmr.api.MaterialGroup
import app.asmr.api.MaterialStore
import app.download.MaterialDownloader
import app.main.BaseActivity
import com.selleno.unity.R

/**
 * The store: one page per catalogue group plus the user's own slimes ("My").
 * The chosen item goes back to the main screen as the activity result.
 */
class StoreActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 789
        const val EXTRA_CURRENT_ID = "current_id"
        const val EXTRA_ID = "id"
        const val EXTRA_IS_PICTURE = "is_picture"

        /**
         * Set in onCreate and cleared in onDestroy so postDetailEvent can reach the open screen;
         * with none open, a pick only updates selectedFileName.
         */
        @JvmField
        var instance: StoreActivity? = null

        /** File name of the selected item. */
        @JvmField
        val selectedFileName = MutableLiveData<String?>()

        @JvmField
        val model: LiveData<String?> = selectedFileName

        @JvmStatic
        fun start(activity: Activity, currentId: String?) {
            activity.startActivityForResult(
                Intent(activity, StoreActivity::class.java).putExtra(EXTRA_CURRENT_ID, currentId),
                REQUEST_CODE
            )
        }

        @JvmStatic
        fun postDetailEvent(material: Material) {
            selectedFileName.value = material.fileName
            instance?.choose(material)
        }
    }

    private val groups = mutableListOf<MaterialGroup>()
    private val tabs = mutableListOf<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_store)
        findViewById<TextView>(R.id.tv_store_back).setOnClickListener { finish() }

        // Groups without a materials list are dropped here, which is what lets the page lookup
        // below assert their materials non-null.
        groups.addAll(AsmrApi.getMaterialListSnapshot().filter { it.materials != null })
        val myGroup = MaterialStore.loadGroup()
        val currentId = intent.getStringExtra(EXTRA_CURRENT_ID)
        // The current item is sought in the groups, the user's own group and the little games;
        // when no item has that id, the raw id is used as the selected file name.
        val current = (groups + listOfNotNull(myGroup)).flatMap { it.materials.orEmpty() }
            .plus(AsmrApi.littleGame)
            .firstOrNull { it.id == currentId }
        selectedFileName.value = current?.fileName ?: currentId

        // Page choice: the group holding the id; else the "My" page, whose index equals
        // groups.size; else, for an item found only among the little games, the group named
        // "textures" in any case; else the first page. Example: with three groups and the id only
        // in the user's group, page becomes 3.
        var page = groups.indexOfFirst { g -> g.materials!!.any { it.id == currentId } }
        if (page == -1 && myGroup?.materials.orEmpty().any { it.id == currentId }) page = groups.size
        if (page == -1 && current != null) page = groups.indexOfFirst { "textures".equals(it.name, true) }

        val pager = findViewById<ViewPager>(R.id.vp_store)
        val tabBar = findViewById<LinearLayout>(R.id.ll_store_tabs)
        val titles = groups.map { it.name.orEmpty() } + getString(R.string.store_my)
        titles.forEachIndexed { index, title ->
            val tab = TextView(this).apply {
                text = title
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(36, 0, 36, 0)
                setOnClickListener { pager.currentItem = index }
            }
            tabs.add(tab)
            tabBar.addView(tab, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Positions below groups.size map to group pages and the one extra position to
        // StoreMyFragment; only the shown page's fragment is resumed.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size

            override fun getItem(position: Int): Fragment =
                if (position < groups.size) StorePageFragment.newInstance(groups[position]) else StoreMyFragment()

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markTab(position)
        })
        pager.currentItem = page.coerceAtLeast(0)
        // Selecting the page already shown raises no page-selected event, so the starting tab is
        // marked here as well.
        markTab(pager.currentItem)
    }

    private fun markTab(position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (index == position) R.color.store_tab_selected else R.color.store_tab_normal))
        }
    }

    /** Downloads the chosen item when needed, then hands it to the main screen. */
    private fun choose(material: Material) {
        // Keys starting with "my_material_" are delivered at once, with no download.
        if (material.key?.startsWith("my_material_") == true) {
            deliver(material)
            return
        }
        val progress = MaterialDownloader.download(material)
        progress.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int?) {
                // Both 100 and -1 end the download, so the observer is removed on either; only 100
                // delivers.
                if (value == 100 || value == -1) progress.removeObserver(this)
                if (value == 100) deliver(material)
            }
        })
    }

    private fun deliver(material: Material) {
        // Drops a finished download that is no longer the latest pick. Example: pick A, then pick
        // B while A downloads; when A reaches 100, selectedFileName holds B's name and nothing is
        // returned.
        if (selectedFileName.value != material.fileName) return
        setResult(
            RESULT_OK,
            Intent().putExtra(EXTRA_ID, material.id)
                .putExtra(EXTRA_IS_PICTURE, MaterialStore.isPictureMaterial(material))
        )
        finish()
    }

    override fun onDestroy() {
        // A newer store screen may already have replaced instance; clearing it only when it is
        // this screen keeps that reference.
        if (instance === this) instance = null
        super.onDestroy()
    }
}
