/*
 * Shows how one basketball match's index data changed, reading a serialized
 * BasketballDataDetailsModel from the launching intent and using its type to pick one of two
 * layout sections. Types "1" and "2" use the first section, a left list of companies and a right
 * list of odds, both filled by onLoadDetailsAsiaAndSize. Type "3" uses the second section, where
 * onLoadDetailsEurope appends one inflated row per record. The presenter fetches the data and
 * calls back into this view, and tapping a company in the left list asks it to reload for that
 * company. The isAdd flag keeps the company list from being refilled after its first load.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.score.BasketballIndexDetailsLeftAdapter
import com.zalvatix.common.adapter.score.BasketballIndexDetailsRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballDataDetailsModel
import com.zalvatix.common.network.responses.score.BasketballIndexDetailsBean
import com.zalvatix.common.network.responses.score.BasketballIndexEDetailsBean
import com.zalvatix.common.network.responses.score.BsCompanyDBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballIndexDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballIndexDetailsAPresenter
import com.zalvatix.sports.view.inter.IBasketballIndexDetailsAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class BasketballIndexDetailsActivity : BaseActivity<IBasketballIndexDetailsAPresenter>(), IBasketballIndexDetailsAView {
    override fun onGetLayoutRes(): Int = R.layout.activity_basketball_index_details

    override fun onGetPresenter(): IBasketballIndexDetailsAPresenter = BasketballIndexDetailsAPresenterImpl(App.getContext()!!, this)

    /**
     * Both adapters are lateinit and are created at the end of onInit, after the first request has
     * been issued, so the presenter callbacks expect onInit to have finished before they run.
     */
    lateinit var leftAdapter: BasketballIndexDetailsLeftAdapter
    lateinit var rightAdapter: BasketballIndexDetailsRightAdapter

    private var mModel: BasketballDataDetailsModel? = null
    /**
     * Becomes true after the first non-empty company list is shown; later responses then update
     * only the odds, so the left list and its selection stay put when a company is tapped.
     */
    private var isAdd: Boolean = false

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        // The extras key is the model class's simple name, so the launching screen must use the
        // same key; if the extra is missing or its type matches no branch below, neither hideAll
        // nor any request runs and the sections keep their layout visibility.
        mModel = intent.extras?.getSerializable(BasketballDataDetailsModel::class.java.simpleName) as BasketballDataDetailsModel?
        when (mModel?.type) {
            "1" -> {
                setTitle("亚指")
                // Hides both sections first, so only the one made visible on the next line is
                // shown.
                hideAll()
                findViewById<LinearLayout>(R.id.bs_index_details_1).visibility = View.VISIBLE
                presenter.onGetASDetails(mModel?.gameId, mModel?.companyId, "1")
            }
            "2" -> {
                setTitle("大小盘")
                hideAll()
                findViewById<LinearLayout>(R.id.bs_index_details_1).visibility = View.VISIBLE
                presenter.onGetASDetails(mModel?.gameId, mModel?.companyId, "2")
            }
            "3" -> {
                setTitle("欧指")
                hideAll()
                findViewById<LinearLayout>(R.id.bs_index_details_2).visibility = View.VISIBLE
                // If companyName is null, Kotlin string interpolation writes the text null in
                // front of the suffix.
                findViewById<TextView>(R.id.company_name).text = "${mModel?.companyName}数据变化"
                presenter.onGetEDetails(mModel?.gameId, mModel?.companyId)
            }
        }
        initLeftRecycler()
        initRightRcycler()
    }

    fun hideAll() {
        findViewById<LinearLayout>(R.id.bs_index_details_1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.bs_index_details_2).visibility = View.GONE
    }

    private fun initLeftRecycler() {
        leftAdapter = BasketballIndexDetailsLeftAdapter(this)
        leftAdapter.setError(R.layout.view_error)
        leftAdapter.setOnClickListener(object :IOnClickListener<BsCompanyDBean> {
            override fun onClick(model: BsCompanyDBean) {
                // Keeps the current match id and type but swaps in the tapped company's id;
                // because isAdd is already true by then, the response refreshes only the
                // right-hand odds list.
                presenter.onGetASDetails(mModel?.gameId, model.company_id, mModel?.type)

            }
        })
        // Draws a 1dp white divider between company rows with no side padding; headers and footers
        // are skipped, but the last row still gets a divider.
        val dDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this@BasketballIndexDetailsActivity, 1f), ScreenUtil.dip2px(this@BasketballIndexDetailsActivity, 0f), 0)
        dDecoration.setDrawLastItem(true)
        dDecoration.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).addItemDecoration(dDecoration)
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).setAdapter(leftAdapter)
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).setLayoutManager(LinearLayoutManager(this@BasketballIndexDetailsActivity, RecyclerView.VERTICAL, false))
    }

    private fun initRightRcycler() {
        rightAdapter = BasketballIndexDetailsRightAdapter(this)
        rightAdapter.setError(R.layout.view_error)
        // The right list uses a zero-height divider, so its rows sit flush against each other.
        val dDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.defaultBg), ScreenUtil.dip2px(this@BasketballIndexDetailsActivity, 0f), ScreenUtil.dip2px(this@BasketballIndexDetailsActivity, 0f), 0)
        dDecoration.setDrawLastItem(true)
        dDecoration.setDrawHeaderFooter(false)
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).addItemDecoration(dDecoration)
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).setAdapter(rightAdapter)
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).setLayoutManager(LinearLayoutManager(this@BasketballIndexDetailsActivity, RecyclerView.VERTICAL, false))
    }

    override fun onLoadDetailsAsiaAndSize(model: BasketballIndexDetailsBean?) {
        model?.let {
            if (!it.company.isNullOrEmpty() && !isAdd) {
                leftAdapter.clear()
                leftAdapter.addAll(it.company)
                // Marks as selected the row whose company_id equals the launching companyId; the
                // loop never stops early, so with duplicate ids the last match wins, and with no
                // match mSelect keeps its earlier value.
                for (i in 0 until leftAdapter.allData.size) {
                    if (mModel?.companyId == leftAdapter.allData.get(i).company_id)
                    leftAdapter.mSelect = i
                }
                isAdd = true
            }
            // Odds replace the right list on every response, but a null or empty odds list leaves
            // the previous rows on screen.
            if (!it.odds.isNullOrEmpty()) {
                rightAdapter.clear()
                rightAdapter.addAll(it.odds)
            }
        }
    }

    override fun onLoadDetailsEurope(model: List<BasketballIndexEDetailsBean>?) {
        model?.let {
            it.forEach {
                // Each record inflates a fresh row with no parent, and the container is never
                // cleared, so repeated responses append: two calls with three records each leave
                // six rows.
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_bs_index_europe_details, null)
                itemView.findViewById<TextView>(R.id.change_textView1).text = it.home
                itemView.findViewById<TextView>(R.id.change_textView2).text = it.away
                itemView.findViewById<TextView>(R.id.return_textView).text = it.rate
                itemView.findViewById<TextView>(R.id.index_textView1).text = it.kali_home
                itemView.findViewById<TextView>(R.id.index_textView2).text = it.kali_away
                itemView.findViewById<TextView>(R.id.change_cp_time).text = it.change_time
                findViewById<LinearLayout>(R.id.europe_container).addView(itemView)
            }
        }
    }


}
