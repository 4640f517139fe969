/*
 * Shows the change history of one index record for a match, picked by the model's type: types "1"
 * and "2" use a company list on the left and a rows list on the right, while type "3" inflates one
 * row per record into a scroll view. onInit reads the model from the intent extras and builds both
 * recyclers. It then asks the presenter for data, and the presenter answers through
 * onLoadDetailsAsiaAndSize or onLoadDetailsEurope. Tapping a company on the left sends a new
 * request for that company, and isAdd makes sure the left list is filled only from the first
 * non-empty response.
 */
package com.zalvatix.sports.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.score.FootballIndexDetailsLeftAdapter
import com.zalvatix.common.adapter.score.FootballIndexDetailsRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.network.responses.score.CompanyDBean
import com.zalvatix.common.network.responses.score.FootballIndexDetailsBean
import com.zalvatix.common.network.responses.score.FootballIndexEDetailsBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.setIndexTextColor
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballIndexDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballIndexDetailsAPresenter
import com.zalvatix.sports.view.inter.IFootballIndexDetailsAView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class FootballIndexDetailsActivity : BaseActivity<IFootballIndexDetailsAPresenter>(), IFootballIndexDetailsAView {
    /**
     * Both adapters are lateinit and are built in onInit before any presenter request, because the
     * load callbacks write straight into them.
     */
    lateinit var leftAdapter: FootballIndexDetailsLeftAdapter
    lateinit var rightAdapter: FootballIndexDetailsRightAdapter
    /**
     * Every use is null-safe; if the extra is missing, no branch of the type switch matches and no
     * request is sent.
     */
    private var mModel: FootballDataDetailsModel? = null
    /**
     * Becomes true after the first non-empty company list arrives, so later responses, such as
     * those from tapping a company, only refresh the right list and keep the left selection.
     */
    private var isAdd = false         //判断是否要再往左侧列表填充公司数据
    override fun onInit(savedInstanceState: Bundle?) {
        // The extra is keyed by the model's simple class name, and the nullable cast turns a
        // missing extra into null instead of throwing.
        mModel = intent.extras?.getSerializable(FootballDataDetailsModel::class.java.simpleName) as FootballDataDetailsModel?

        hideNavigator()
        setStatusBarWhite()
        setTitle("详情")
        findViewById<TextView>(R.id.europe_company_name).text = "${mModel?.number}数据变化"
        // The adapters must exist before the requests below, since the presenter's callbacks fill
        // them.
        initLeftRecycler()
        initRightRcycler()

        //判断为亚盘还是大小盘还是欧盘
        when (mModel?.type) {
            "1" -> {//亚盘
                setTitle("亚指")
                hideAll()
                findViewById<LinearLayout>(R.id.asia_and_size_container).visibility = View.VISIBLE
                // Types "1" and "2" share this request and layout; the type string passed along is
                // the only difference.
                presenter.onGetASDetails(mModel?.gameId, mModel?.companyId, mModel?.type)
            }
            "2" -> {//大小盘
                setTitle("大小盘")
                hideAll()
                findViewById<LinearLayout>(R.id.asia_and_size_container).visibility = View.VISIBLE
                presenter.onGetASDetails(mModel?.gameId, mModel?.companyId, mModel?.type)
            }
            "3" -> {//欧赔
                setTitle("欧指")
                hideAll()
                findViewById<ScrollView>(R.id.europe_layout).visibility = View.VISIBLE
                // The type "3" request carries no type argument and is answered through
                // onLoadDetailsEurope.
                presenter.onGetEDetails(mModel?.gameId, mModel?.companyId)
            }
        }
    }

    /**
     * 隐藏所有数据显示
     */
    private fun hideAll() {
        // Called before each branch shows its own container, so that only one of the two layouts
        // is visible at a time.
        findViewById<LinearLayout>(R.id.asia_and_size_container).visibility = View.GONE
        findViewById<ScrollView>(R.id.europe_layout).visibility = View.GONE
    }

    /**
     * 初始化左侧数据
     */
    @SuppressLint("SetTextI18n")
    private fun initLeftRecycler() {
        leftAdapter = FootballIndexDetailsLeftAdapter(this)
        leftAdapter.setError(R.layout.view_error)
        leftAdapter.setOnClickListener(object : IOnClickListener<CompanyDBean> {
            override fun onClick(model: CompanyDBean) {
                // Keeps the original game id and type but swaps in the tapped company's id;
                // because isAdd is already true, only the right list changes.
                presenter.onGetASDetails(mModel?.gameId, model.company_id, mModel?.type)
            }
        })

        // Adds a white divider 1dp high with no inset below every row, including the last row but
        // not headers or footers.
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).addItemDecoration(DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this, 1f), ScreenUtil.dip2px(this, 0f), 0).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })

        //设置下拉颜色
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).adapter = leftAdapter
        findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * 初始化右侧数据
     */
    @SuppressLint("SetTextI18n")
    private fun initRightRcycler() {
        rightAdapter = FootballIndexDetailsRightAdapter(this)
        rightAdapter.setError(R.layout.view_error)
        // The right list uses a divider with zero height, so its rows sit directly against each
        // other.
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).addItemDecoration(DividerDecoration(ContextCompat.getColor(this, R.color.defaultBg), ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f), 0).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        //设置下拉颜色
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).adapter = rightAdapter
        findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_football_index_details
    }

    override fun onGetPresenter(): IFootballIndexDetailsAPresenter {
        // Built with the application context rather than the activity, with this activity as the
        // view the presenter reports back to.
        return FootballIndexDetailsAPresenterImpl(App.getContext()!!, this)
    }

    @SuppressLint("SetTextI18n")
    override fun onLoadDetailsAsiaAndSize(model: FootballIndexDetailsBean?) {
        // A null response changes nothing, so both lists keep whatever they showed before.
        if (model != null) {
            // For example, the first response with three companies fills the list and sets isAdd;
            // a second response after a tap skips this block even if it has companies.
            if (!model.company.isNullOrEmpty() && !isAdd) {//填充左侧列表
                leftAdapter.clear()
                leftAdapter.addAll(model.company)
                //设置默认选择该百家
                for (i in 0 until leftAdapter.allData.size) {
                    // If several rows share the model's company id, the last match wins; if none
                    // match, mSelect stays as it was.
                    if (mModel?.companyId == leftAdapter.allData[i].company_id) {
                        leftAdapter.mSelect = i
                    }
                }
                isAdd = true
            }
            // An empty or null odds list leaves the previous rows in place rather than clearing
            // them.
            if (!model.odds.isNullOrEmpty()) {
                rightAdapter.clear()
                rightAdapter.addAll(model.odds)
            }

        }
    }

    /**
     * 加载欧赔数据
     */
    @SuppressLint("SetTextI18n")
    override fun onLoadDetailsEurope(model: MutableList<FootballIndexEDetailsBean>?) {
        // One inflated row is appended to europe_container for each record, in list order.
        model?.forEachIndexed { index, bean ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_index_europe_details, null)
            view.findViewById<TextView>(R.id.change_textView1).text = bean.home //主胜
            view.findViewById<TextView>(R.id.change_textView2).text = bean.ping //平局
            view.findViewById<TextView>(R.id.change_textView3).text = bean.away//客胜
            view.findViewById<TextView>(R.id.return_textView).text = bean.rate
            view.findViewById<TextView>(R.id.index_textView1).text = bean.kali_home
            view.findViewById<TextView>(R.id.index_textView2).text = bean.kali_ping
            view.findViewById<TextView>(R.id.index_textView3).text = bean.kali_away
            view.findViewById<TextView>(R.id.change_cp_time).text = bean.change_time
            findViewById<LinearLayout>(R.id.europe_container).addView(view)

            // Every row except the last is colored against the last record. For example, with
            // three records, rows 0 and 1 are compared with record 2, while a single record gets
            // no coloring.
            if (index != model.size - 1 && model.size > 1) {
                //最后一条
                val lastBean = model[model.size - 1]
                view.findViewById<TextView>(R.id.change_textView1).setIndexTextColor(lastBean.home)
                view.findViewById<TextView>(R.id.change_textView2).setIndexTextColor(lastBean.ping)
                view.findViewById<TextView>(R.id.change_textView3).setIndexTextColor(lastBean.away)
                view.findViewById<TextView>(R.id.return_textView).setIndexTextColor(lastBean.rate)
                view.findViewById<TextView>(R.id.index_textView1).setIndexTextColor(lastBean.kali_home)
                view.findViewById<TextView>(R.id.index_textView2).setIndexTextColor(lastBean.kali_ping)
                view.findViewById<TextView>(R.id.index_textView3).setIndexTextColor(lastBean.kali_away)
                view.findViewById<TextView>(R.id.change_cp_time).setIndexTextColor(lastBean.change_time)
            }
        }
    }

    /**
     * Compares two numeric strings: a later value (ji) above the first (chu) turns the text red, a
     * lower one turns it green, and equal values leave the color unchanged. For example, chu
     * "1.90" and ji "2.05" give red.
     */
    private fun setIndexTextColor(chu: String?, ji: String?, textView: TextView?) {
        try {
            if (ji.isNullOrEmpty() || chu.isNullOrEmpty()) {
                return
            }
            if (ji.toDouble() > chu.toDouble()) {
                //红色
                textView?.setTextColor(Color.RED)
            } else if (ji.toDouble() < chu.toDouble()) {
                //绿色
                textView?.setTextColor(Color.GREEN)
            }
        } catch (e: Exception) {
        }

    }
}
