/*
 * Shows a grid of selectable match labels handed in as JSON through the intent, and returns the
 * edited list as JSON to the caller. The incoming string is parsed with Gson into label beans and
 * loaded into the adapter. A text view shows the total match count, set once at start and then
 * refreshed through the adapter's click listener. The confirm button writes the adapter's data
 * back under the same extra key and finishes with RESULT_OK.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvatix.common.adapter.score.RecommendBigDataAiScreenAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendBigDataAiScreenAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendBigDataAiScreenAPresenter
import com.zalvatix.sports.view.inter.IRecommendBigDataAiScreenAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.SpaceDecoration
import java.lang.reflect.Type

class RecommendBigDataAiScreenActivity : BaseActivity<IRecommendBigDataAiScreenAPresenter>(),
    IRecommendBigDataAiScreenAView {

    override fun onGetPresenter(): IRecommendBigDataAiScreenAPresenter {
        return RecommendBigDataAiScreenAPresenterImpl(this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_recommend_big_data_ai_screen
    }

    /**
     * Assigned in onInit before the listener or any button uses it.
     */
    private lateinit var mAdapter: RecommendBigDataAiScreenAdapter
    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarTransparent(false)
        setStatusBarWhite()
        setTitle("赛事筛选")
        // The extra key is the bean class's simple name. The same key is used when returning at
        // confirm, so the caller must read and write with that key.
        val jsonString = this.intent.extras
            ?.getString(RecommendBigDataAiScreenAdapter.LabelSelectBean::class.simpleName)
            ?: ""
        // The anonymous TypeToken subclass keeps the generic ArrayList<LabelSelectBean> type that
        // erasure would otherwise lose, so Gson builds typed beans.
        val listType: Type =
            object : TypeToken<ArrayList<RecommendBigDataAiScreenAdapter.LabelSelectBean>>() {}.type
        val beans: ArrayList<RecommendBigDataAiScreenAdapter.LabelSelectBean> =
            Gson().fromJson(jsonString, listType)
        mAdapter = RecommendBigDataAiScreenAdapter(this)
        // Sums count over every element of the list the adapter passes, without filtering. For
        // example, elements with counts 3 and 5 give "已选8场".
        mAdapter.mOnClickListener = (object :
            IOnClickListener<List<RecommendBigDataAiScreenAdapter.LabelSelectBean>> {
            override fun onClick(model: List<RecommendBigDataAiScreenAdapter.LabelSelectBean>) {
                findViewById<TextView>(R.id.selectTv).text = "已选" + model.sumOf {
                    it.count
                } + "场"
            }
        })
        val spaceDecoration = SpaceDecoration(
            ScreenUtil.dp2px(this, 5f)
        )
        findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(spaceDecoration)
        findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        //最多4个在同一行
        val manager = GridLayoutManager(this, 4)
        findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = manager
        mAdapter.addAll(beans)

        // The initial label counts only beans whose selected flag is true. For example, selected
        // counts 2 and 4 plus an unselected 7 give "已选6场".
        findViewById<TextView>(R.id.selectTv).text =
            "已选" + beans.filter { it.selected }
                .sumOf { it.count } + "场"

        // The two buttons call reset with true and false. The label changes only if the adapter
        // then invokes the listener.
        findViewById<TextView>(R.id.btnAllSelect).setOnClickListener {
            mAdapter.reset(true)
        }
        findViewById<TextView>(R.id.btnUnSelect).setOnClickListener {
            mAdapter.reset(false)
        }
        // Serialises all adapter data, not only selected items, into the incoming intent,
        // overwriting the original extra. setResult must come before finish for the caller to
        // receive it.
        findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val arrayData = mAdapter.allData
            this.intent.putExtra(
                RecommendBigDataAiScreenAdapter.LabelSelectBean::class.simpleName,
                Gson().toJson(arrayData)
            )
            this.setResult(RESULT_OK, this.intent)
            finish()
        }
    }
}
