/*
 * Lets the user pick leagues to keep in one football list. onInitView reads the arguments, and
 * collectGames turns the source list in Constant into Game records. inCategory then keeps the
 * games that match the label's category, and the distinct leagues become selectable labels in a
 * three-column grid. Every selection change recounts the matching games through showCount. confirm
 * replaces the contents of the matching result list with the original items of the chosen leagues,
 * sets FT_FILTER, and finishes the activity with RESULT_OK.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jude.easyrecyclerview.EasyRecyclerView

import com.zalvatix.common.adapter.score.LabelAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.responses.LabelBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FilterFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFilterFPresenter
import com.zalvatix.sports.view.inter.IFilterFView

/**
 * One tab of FilterActivity: the leagues of the open football list (immediate, finished or
 * scheduled, or the publish list) within one category (all, first level, lottery, football pools,
 * single). Confirming writes the games of the chosen leagues into the matching result list in
 * Constant and sets Constant.FT_FILTER, which the lists read in their onFilter.
 */
class FilterFragment : BaseFragment<IFilterFPresenter>(), IFilterFView {

    companion object {
        private const val KEY_SELECT_BALL = "select_ball"
        private const val KEY_SELECT_TAB_POS = "select_tab_pos"
        private const val KEY_LABEL = "label"
        private const val KEY_PAGE_NAME = "pageName"

        fun newFragment(selectBall: Int, selectTabPos: Int, label: LabelBean, pageName: String): FilterFragment {
            val fragment = FilterFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_SELECT_BALL, selectBall)
            bundle.putInt(KEY_SELECT_TAB_POS, selectTabPos)
            bundle.putSerializable(KEY_LABEL, label)
            bundle.putString(KEY_PAGE_NAME, pageName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * One game of the source list with its league and category flags ("1" means yes; null means
     * the list does not carry that flag, and the game then counts for every category).
     */
    private class Game(
        val item: Any,
        val union: String,
        val pinyin: String?,
        val level: String?,
        val betting: String?,
        val zucai: String?,
        val single: String?
    )

    /**
     * Assigned in onInitView; showCount, selectedUnions and confirm read it, and they run only
     * from onInitView or its click listeners.
     */
    private lateinit var mAdapter: LabelAdapter
    /**
     * The games of this tab after category filtering. It is filled once in onInitView and is the
     * source for both the displayed count and the confirmed result.
     */
    private val mGames = ArrayList<Game>()
    private var mSelectTabPos = 0
    private var mPageName = ""

    override fun onGetPresenter(): IFilterFPresenter = FilterFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_filter

    override fun onInitView(view: View) {
        // Missing arguments fall back to ball 0, tab 0, an empty page name and a null label. A
        // null label becomes category 0L, which keeps every game.
        val selectBall = arguments?.getInt(KEY_SELECT_BALL) ?: 0
        mSelectTabPos = arguments?.getInt(KEY_SELECT_TAB_POS) ?: 0
        mPageName = arguments?.getString(KEY_PAGE_NAME) ?: ""
        val label = arguments?.getSerializable(KEY_LABEL) as LabelBean?

        // Only football lists can be filtered.
        if (selectBall == 0) {
            // Example: a label with id 2 keeps games whose betting flag is "1" or null and drops
            // those with "0".
            mGames.addAll(collectGames().filter { inCategory(it, label?.id ?: 0L) })
        }

        // One label per league, grouped by the first pinyin letter; all leagues start selected.
        val unions = LinkedHashMap<String, Game>()
        // Example: games of leagues A, B, A give unions {A, B} in first-seen order and counts A=2,
        // B=1. That produces labels with id 1 for A (count 2) and id 2 for B (count 1).
        val counts = HashMap<String, Int>()
        for (game in mGames) {
            unions.getOrPut(game.union) { game }
            counts[game.union] = (counts[game.union] ?: 0) + 1
        }
        // Ids start at 1, so a league label never matches the title id that the span lookup and
        // the select-all filters test for.
        val labels = unions.values.mapIndexed { index, game ->
            LabelBean(index.toLong() + 1, game.union, true, game.pinyin?.uppercase(), counts[game.union])
        }

        mAdapter = LabelAdapter(requireContext())
        mAdapter.mOnClickListener = object : IOnClickListener<List<LabelBean>> {
            override fun onClick(model: List<LabelBean>) {
                showCount()
            }
        }
        val recyclerView = view.findViewById<EasyRecyclerView>(R.id.filter_recyclerView)
        val manager = GridLayoutManager(requireContext(), 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Letter titles (id -1) take a whole row.
                return if (position >= mAdapter.count || mAdapter.getItem(position).id == LabelBean.invalidId) 3 else 1
            }
        }
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(mAdapter)
        mAdapter.addAll(labels.toMutableList())

        view.findViewById<TextView>(R.id.filter_empty).visibility = if (labels.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.filter_select_all).setOnClickListener { mAdapter.reset(true) }
        view.findViewById<View>(R.id.filter_select_invert).setOnClickListener {
            // Only league labels flip. Example: with A selected and B not, the result is B
            // selected and A not.
            mAdapter.allData.filter { it.id != LabelBean.invalidId }.forEach { it.selected = !it.selected }
            mAdapter.notifyDataSetChanged()
            showCount()
        }
        view.findViewById<View>(R.id.filter_confirm).setOnClickListener { confirm() }
        showCount()
    }

    private fun collectGames(): List<Game> {
        // On the publish page the publish list is used whatever the tab position is.
        if (mPageName == "Publish2Activity") {
            return Constant.PUBLISH_RECOMMEND_FOOTBALL_ALL_DATA.map {
                // The league is the first entry of union_name; a null or empty value gives "", and
                // those games share one unnamed league. zucai is null here, so category 3 keeps
                // every publish game.
                Game(it, it.union_name?.getOrNull(0) ?: "", it.pinyin_first, it.union_level, it.is_betting, null, it.is_bjsingle)
            }
        }
        return when (mSelectTabPos) {
            0 -> Constant.FOOTBALL_IMMEDIATE_ALL_DATA.map {
                Game(it, it.union_name?.getOrNull(0) ?: "", it.pinyin_first, it.union_level, it.is_betting, it.zucai, it.is_bjsingle)
            }
            // Finished and scheduled games carry only the league name.
            1 -> Constant.FOOTBALL_MATCH_END_ALL_DATA.map {
                // Only the first entry of f3 (f2 below) is read. Every flag is null, so each
                // category keeps all of these games.
                Game(it, it.f3?.getOrNull(0) ?: "", null, null, null, null, null)
            }
            2 -> Constant.FOOTBALL_SCHEDULE_ALL_DATA.map {
                Game(it, it.f2?.getOrNull(0) ?: "", null, null, null, null, null)
            }
            else -> emptyList()
        }
    }

    /**
     * Categories 1–4 each pick one flag; any other id, including 0, returns true before a flag is
     * checked. Example: category 3 with zucai "0" gives false, and with zucai null gives true.
     */
    private fun inCategory(game: Game, category: Long): Boolean {
        val flag = when (category) {
            1L -> game.level
            2L -> game.betting
            3L -> game.zucai
            4L -> game.single
            else -> return true
        }
        return flag == null || flag == "1"
    }

    /**
     * Names of the selected league labels. As a set, a name counts once even if it appeared on two
     * labels.
     */
    private fun selectedUnions(): Set<String> =
        mAdapter.allData.filter { it.id != LabelBean.invalidId && it.selected }.map { it.name }.toSet()

    private fun showCount() {
        val unions = selectedUnions()
        // Counts games, not leagues: choosing league A from the example above shows 2.
        val count = mGames.count { unions.contains(it.union) }
        // view?. makes this a no-op when the fragment has no view.
        view?.findViewById<TextView>(R.id.filter_count)?.text = "已选 $count 场"
    }

    @Suppress("UNCHECKED_CAST")
    private fun confirm() {
        val unions = selectedUnions()
        // An empty selection leaves the result list and FT_FILTER untouched.
        if (unions.isEmpty()) {
            onShowToastShort("请至少选择一个赛事")
            return
        }
        val chosen = mGames.filter { unions.contains(it.union) }.map { it.item }
        // The target list follows the same page and tab rule as collectGames, so items go back to
        // the list matching the one they were read from.
        val result: MutableList<Any> = if (mPageName == "Publish2Activity") {
            Constant.PUBLISH_RECOMMEND_FOOTBALL_RESULT_DATA as MutableList<Any>
        } else {
            when (mSelectTabPos) {
                0 -> Constant.FOOTBALL_IMMEDIATE_SORT_RESULT_DATA as MutableList<Any>
                1 -> Constant.FOOTBALL_MATCH_END_SORT_RESULT_DATA as MutableList<Any>
                2 -> Constant.FOOTBALL_SCHEDULE_SORT_RESULT_DATA as MutableList<Any>
                else -> mutableListOf()
            }
        }
        // Clears and refills the same list object, so every holder of that list from Constant sees
        // the new contents.
        result.clear()
        result.addAll(chosen)
        // Set only after the result list is filled.
        Constant.FT_FILTER = true
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }
}
