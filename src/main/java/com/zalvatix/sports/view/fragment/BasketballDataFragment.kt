/*
 * Shows a basketball game's data tab. It reads a BasketballShowDetailsModel from its arguments,
 * fills in the team logos and names, and asks the presenter for data by gameId on first visibility
 * and on each pull-to-refresh. The presenter answers through onLoadCompleted. That method either
 * shows an empty view with a retry, or rebuilds the ranking rows, the two comparison tables and
 * the injury list by inflating row layouts into containers. Both comparison tables are drawn by
 * showGetAndAllData, and the toggle buttons redraw them from other entries of the same response.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BasketballShowDetailsModel
import com.zalvatix.common.network.responses.score.BasketballDataBean
import com.zalvatix.common.network.responses.score.BsLetBallResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BasketballDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.IBasketballDataFPresenter
import com.zalvatix.sports.view.inter.IBasketballDataFView
import kotlinx.android.synthetic.main.fragment_basketball_data.*

/**
 * func:数据
 */
class BasketballDataFragment : BaseLazyFragment<IBasketballDataFPresenter>(), IBasketballDataFView {

    companion object {

        /**
         * Stores the model in the arguments, keyed by this model class's simple name. onInitView
         * reads it back with the same key, so both sides must use the same key. A null model is
         * stored as null and leaves mModel null.
         */
        fun newInstance(model: BasketballShowDetailsModel?): Fragment {
            val fragment = BasketballDataFragment()
            val bundle = Bundle()
            bundle.putSerializable(BasketballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }

    }

    // Set from the arguments in onInitView. Its gameId goes into every data request, so a missing
    // model sends a null id to the presenter.
    private var mModel: BasketballShowDetailsModel? = null

    override fun onGetPresenter(): IBasketballDataFPresenter {
        // The presenter gets the app-wide context instead of the fragment's, and this throws if
        // App.context is null.
        return BasketballDataFPresenterImpl(App.context!!, this)
    }

    override fun onGetContext(): Context {
        return App.context!!
    }

    // Data loads on first visibility, not at creation, so fragments that are never shown make no
    // request.
    override fun onFragmentFirstVisible() {
        presenter.onGetData(mModel?.gameId)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitView(view: View) {
        // The cast is to a nullable type, so missing arguments or a missing key give null instead
        // of a cast failure.
        mModel = arguments?.getSerializable(BasketballShowDetailsModel::class.java.simpleName) as BasketballShowDetailsModel?
        //刷新
        refreshLayout?.setColorSchemeColors(
                ContextCompat.getColor(context!!, R.color.colorPrimary))
        // Each pull re-requests the same game. onLoadCompleted turns the spinner off again.
        refreshLayout?.setOnRefreshListener {
            presenter.onGetData(mModel?.gameId)
        }

        //主队logo、主队名、客队logo、客队名
        Glide.with(App.context!!).load(mModel?.home_team_Img)
                .apply(RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu))
                .into(union_home_img)
        // Both logos are cropped to circles and share one default image as placeholder and as
        // error image.
        Glide.with(App.context!!).load(mModel?.away_team_Img)
                .apply(RequestOptions().circleCrop()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu))
                .into(union_away_img)

        // Only the first entry of the name list is shown. If the list is null or empty, the view
        // keeps whatever text the layout gives it.
        if (mModel?.home_team_name?.isNotEmpty() == true) {
            if (mModel?.home_team_name!!.get(0)!!.indexOf("[") != -1) {
                // Keeps the text before the first "[", so a first entry of "Alpha[2]" is shown as
                // "Alpha".
                union_home_name.text = mModel?.home_team_name?.get(0)!!.split("[")[0]
            } else {
                union_home_name.text = mModel?.home_team_name?.get(0) ?: "--"
            }
        }

        // The away name follows the same first-entry and "[" rules as the home name.
        if (mModel?.away_team_name?.isNotEmpty() == true) {
            if (mModel?.away_team_name!!.get(0)!!.indexOf("[") != -1) {
                union_away_name.text = mModel?.away_team_name?.get(0)!!.split("[")[0]
            } else {
                union_away_name.text = mModel?.away_team_name?.get(0) ?: "--"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLoadCompleted(response: BasketballDataBean?) {
        // Stops the refresh spinner before branching, so it ends whether or not data arrived.
        this.refreshLayout?.isRefreshing = false
        if (response == null) {
            // A null response shows the no-result view. Tapping it repeats the request with the
            // same gameId and comes back here.
            this.empty_view?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetData(mModel?.gameId)
                }
            })
        } else {
            // Hides the empty or loading state before the rows are rebuilt.
            this.empty_view?.finish()

            //清空，防止脏数据问题
            this.bs_data_race_home.removeAllViews()
            this.bs_data_race_away.removeAllViews()
            // bs_data_get and bs_data_all are not cleared here, because showGetAndAllData clears
            // its own container before each fill.
            this.bs_data_wound.removeAllViews()


            /**
             * 积分排名
             */
            response?.legintegralrank?.let { bean ->
                //主队
                bean.zhuquanchang?.forEach { item ->
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_basketball_data_urace, null)

                    // Each zhuquanchang entry becomes one inflated row, and any null field shows
                    // as empty text.
                    itemView?.findViewById<TextView>(R.id.full)?.text = item.quanchang ?: ""
                    itemView?.findViewById<TextView>(R.id.ranking)?.text = item.ranking ?: ""
                    itemView?.findViewById<TextView>(R.id.race)?.text = item.sai ?: ""
                    itemView?.findViewById<TextView>(R.id.victor)?.text = item.sheng ?: ""
                    itemView?.findViewById<TextView>(R.id.negative)?.text = item.fu ?: ""
                    itemView?.findViewById<TextView>(R.id.margin)?.text = item.jing ?: ""
                    itemView?.findViewById<TextView>(R.id.odds)?.text = item.shenglv ?: ""

                    // Rows are appended in list order, so the server's order is the display order.
                    this.bs_data_race_home.addView(itemView)
                }

                //客队
                bean.kequanchang?.forEach { item ->
                    val itemView = LayoutInflater.from(context).inflate(R.layout.item_basketball_data_urace, null)

                    // kequanchang entries use the same row layout and the same null-to-empty rule
                    // as the home rows.
                    itemView?.findViewById<TextView>(R.id.full)?.text = item.quanchang ?: ""
                    itemView?.findViewById<TextView>(R.id.ranking)?.text = item.ranking ?: ""
                    itemView?.findViewById<TextView>(R.id.race)?.text = item.sai ?: ""
                    itemView?.findViewById<TextView>(R.id.victor)?.text = item.sheng ?: ""
                    itemView?.findViewById<TextView>(R.id.negative)?.text = item.fu ?: ""
                    itemView?.findViewById<TextView>(R.id.margin)?.text = item.jing ?: ""
                    itemView?.findViewById<TextView>(R.id.odds)?.text = item.shenglv ?: ""

                    // Away rows go to their own container, which is cleared at the top of this
                    // branch.
                    this.bs_data_race_away.addView(itemView)
                }
            }

            /**
             * 赛事对比：让球数据
             */
            if (response?.ruqiu_data?.isNotEmpty() == true) {
                // get_ten is checked before the size is known. The branches below then set the
                // button that ends up checked.
                this.get_ten.isChecked = true
                // The list size picks the first table and the visible buttons. With one entry,
                // index 0 is shown with only get_five visible. With two or three entries, index 1
                // is shown with get_ten checked, and get_fifteen appears only at three. Other
                // sizes match no branch, so the table and the buttons keep their earlier state.
                when (response.ruqiu_data?.size) {
                    1 -> {
                        showGetAndAllData(response.ruqiu_data?.get(0), this.bs_data_get)
                        this.get_five.isChecked = true
                        this.get_five.visibility = View.VISIBLE
                        this.get_ten.visibility = View.GONE
                        this.get_fifteen.visibility = View.GONE
                    }
                    2 -> {
                        showGetAndAllData(response.ruqiu_data?.get(1), this.bs_data_get)
                        this.get_ten.isChecked = true
                        this.get_five.visibility = View.VISIBLE
                        this.get_ten.visibility = View.VISIBLE
                        this.get_fifteen.visibility = View.GONE
                    }
                    3 -> {
                        showGetAndAllData(response.ruqiu_data?.get(1), this.bs_data_get)
                        this.get_ten.isChecked = true
                        this.get_five.visibility = View.VISIBLE
                        this.get_ten.visibility = View.VISIBLE
                        this.get_fifteen.visibility = View.VISIBLE
                    }
                }

                // Each listener captures this response, so a later load replaces them with ones
                // bound to fresh data. The check reads the checked state after the click, so the
                // table is redrawn only when the button ends up checked.
                this.get_five.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.get_five.isChecked) {
                            showGetAndAllData(response.ruqiu_data?.get(0), this@BasketballDataFragment.bs_data_get)
                        }
                    }
                })
                // get_ten redraws the table from the entry at index 1.
                this.get_ten.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.get_ten.isChecked) {
                            showGetAndAllData(response.ruqiu_data?.get(1), this@BasketballDataFragment.bs_data_get)
                        }
                    }
                })
                // get_fifteen redraws the table from the entry at index 2.
                this.get_fifteen.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.get_fifteen.isChecked) {
                            showGetAndAllData(response.ruqiu_data?.get(2), this@BasketballDataFragment.bs_data_get)
                        }
                    }
                })
            }

            /**
             * 赛事对比：总分数据
             */
            if (response?.zongfen_data?.isNotEmpty() == true) {
                // zongfen_data follows the same size rules into bs_data_all. Unlike the handicap
                // block, no button is checked before the size check.
                when (response.zongfen_data?.size) {
                    1 -> {
                        showGetAndAllData(response.zongfen_data?.get(0), this.bs_data_all)
                        this.all_five.isChecked = true
                        this.all_five.visibility = View.VISIBLE
                        this.all_ten.visibility = View.GONE
                        this.all_fifteen.visibility = View.GONE
                    }
                    2 -> {
                        showGetAndAllData(response.zongfen_data?.get(1), this.bs_data_all)
                        this.all_ten.isChecked = true
                        this.all_five.visibility = View.VISIBLE
                        this.all_ten.visibility = View.VISIBLE
                        this.all_fifteen.visibility = View.GONE
                    }
                    3 -> {
                        showGetAndAllData(response.zongfen_data?.get(1), this.bs_data_all)
                        this.all_ten.isChecked = true
                        this.all_five.visibility = View.VISIBLE
                        this.all_ten.visibility = View.VISIBLE
                        this.all_fifteen.visibility = View.VISIBLE
                    }
                }

                // The total-score buttons map to indexes 0, 1 and 2, the same as the handicap
                // buttons, and also redraw only when checked.
                this.all_five.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.all_five.isChecked) {
                            showGetAndAllData(response.zongfen_data?.get(0), this@BasketballDataFragment.bs_data_all)
                        }
                    }
                })
                this.all_ten.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.all_ten.isChecked) {
                            showGetAndAllData(response.zongfen_data?.get(1), this@BasketballDataFragment.bs_data_all)
                        }
                    }
                })
                this.all_fifteen.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (this@BasketballDataFragment.all_fifteen.isChecked) {
                            showGetAndAllData(response.zongfen_data?.get(2), this@BasketballDataFragment.bs_data_all)
                        }
                    }
                })
            }

            /**
             *伤停
             */
            response?.shangti?.forEach { bean ->
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_basketball_data_wound, null)

                // Each injury row puts two fields in one text view, split across two lines.
                itemView?.findViewById<TextView>(R.id.date_time)?.text = "${bean.date} \n ${bean.team}"
                itemView?.findViewById<TextView>(R.id.player_location)?.text = "${bean.player} \n ${bean.position}"
                // A missing reason or remark shows as empty text.
                itemView?.findViewById<TextView>(R.id.reason)?.text = bean.reason ?: ""
                itemView?.findViewById<TextView>(R.id.current_situation)?.text = bean.remark ?: ""

                // Injury rows append to bs_data_wound, which was cleared earlier in this branch.
                this.bs_data_wound.addView(itemView)
            }
        }
    }

    /**
     * 赛事对比：让球 & 赛事对比：总分
     */
    @SuppressLint("SetTextI18n")
    private fun showGetAndAllData(model: BsLetBallResponse?, viewGroup: ViewGroup) {
        // Clears the container first, so switching buttons replaces the ten rows instead of adding
        // to them.
        viewGroup.removeAllViews()

        //固定十行
        (0..9).forEach { i ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_basketball_data_getandall, null)

            // Row i reads index i of six lists: zong, zhu and ke for home and for away. Each list
            // must be non-null with at least ten entries, or this line throws.
            itemView?.findViewById<TextView>(R.id.home_all)?.text = model?.data?.home?.zong!!.get(i).toString()
            itemView?.findViewById<TextView>(R.id.home_zhu)?.text = model?.data?.home?.zhu!!.get(i).toString()
            itemView?.findViewById<TextView>(R.id.home_ke)?.text = model?.data?.home?.ke!!.get(i).toString()
            itemView?.findViewById<TextView>(R.id.away_all)?.text = model?.data?.away?.zong!!.get(i).toString()
            itemView?.findViewById<TextView>(R.id.away_zhu)?.text = model?.data?.away?.zhu!!.get(i).toString()
            itemView?.findViewById<TextView>(R.id.away_ke)?.text = model?.data?.away?.ke!!.get(i).toString()

            // The row label depends only on the index. Row 0 gets "赛", rows 1 to 7 get score
            // ranges from "70-" to "120+", and rows 8 and 9 get "单" and "双".
            when (i) {
                0 -> itemView?.findViewById<TextView>(R.id.race)?.text = "赛"
                1 -> itemView?.findViewById<TextView>(R.id.race)?.text = "70-"
                2 -> itemView?.findViewById<TextView>(R.id.race)?.text = "71-80"
                3 -> itemView?.findViewById<TextView>(R.id.race)?.text = "81-90"
                4 -> itemView?.findViewById<TextView>(R.id.race)?.text = "91-100"
                5 -> itemView?.findViewById<TextView>(R.id.race)?.text = "101-110"
                6 -> itemView?.findViewById<TextView>(R.id.race)?.text = "111-120"
                7 -> itemView?.findViewById<TextView>(R.id.race)?.text = "120+"
                8 -> itemView?.findViewById<TextView>(R.id.race)?.text = "单"
                9 -> itemView?.findViewById<TextView>(R.id.race)?.text = "双"
                else -> itemView?.findViewById<TextView>(R.id.race)?.text = ""
            }
            // Rows are added top to bottom in index order, so the labels line up with the list
            // positions.
            viewGroup.addView(itemView)
        }
    }

    override fun onGetLayoutResId(): Int {
        // This layout must provide refreshLayout, empty_view, the toggle buttons and every
        // container that the synthetic imports reach.
        return R.layout.fragment_basketball_data
    }
}
