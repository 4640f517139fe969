/*
 * Shows a pre-match analysis screen for one game, filled from data the presenter fetches.
 * newInstance stores the game model in the arguments, and onInitView reads it back into mModel.
 * The first-visible hook, swipe-to-refresh and the empty-view retry all ask the presenter for data
 * by mModel's gameId. The presenter answers through onSetAnalysisData, which either shows the
 * empty state or fills the KDA texts, stat bars, two win-rate rings, team headers, head-to-head
 * rows and each team's recent matches. Every list container is cleared before it is refilled, so a
 * repeated load replaces rows instead of adding to them.
 */
package com.zalvatix.sports.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.GameShowModel
import com.zalvatix.common.network.responses.GamingAnalysisBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingAnalysisFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingAnalysisFPresenter
import com.zalvatix.sports.view.inter.IGamingAnalysisFView

/**
 * 赛事分析
 */

class GamingAnalysisFragment : BaseLazyFragment<IGamingAnalysisFPresenter>(), IGamingAnalysisFView {

    /**
     * Game passed in through the arguments; it is null until onInitView runs. The load calls send
     * its gameId, and the team names and logos come from it rather than from the response.
     */
    private var mModel: GameShowModel? = null

    companion object {
        /**
         * A null model is still stored; gameId then reaches the presenter as null and the name
         * texts show "---".
         */
        fun newInstance(model: GameShowModel?): Fragment {
            val fragment = GamingAnalysisFragment()
            val bundle = Bundle()
            // The class simple name is the bundle key, and onInitView must read with the same key
            // to find the model.
            bundle.putSerializable(GameShowModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onGetPresenter(): IGamingAnalysisFPresenter {
        // App.context!! throws if the application context was never set.
        return GamingAnalysisFPresenterImpl(App.context!!, this)
    }

    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        // Each pull reloads by gameId, the same call used on first visibility.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                presenter.onGetAnalysisData(mModel?.gameId)
                // The spinner is stopped straight after the request is made, and onSetAnalysisData
                // stops it again when the result arrives.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
            }
        })
    }

    /**
     * The first load runs here, so nothing is requested while the fragment has never been visible.
     */
    override fun onFragmentFirstVisible() {
        presenter.onGetAnalysisData(mModel?.gameId)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_gaming_analysis
    }

    override fun onInitView(view: View) {
        // A missing bundle or key leaves mModel null, and the cast to a nullable type lets that
        // through.
        mModel = arguments?.getSerializable(GameShowModel::class.java.simpleName) as GameShowModel?

    }



    /**
     * Called by the presenter with the result. A null response means nothing to show, and any
     * non-null response redraws every section from scratch.
     */
    override fun onSetAnalysisData(response: GamingAnalysisBean?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
        // On no data, the head-to-head block is hidden and the empty view's retry action reloads
        // the same gameId.
        if(response == null ){
            requireView().findViewById<LinearLayout>(R.id.recent_against).visibility=View.GONE
            requireView().findViewById<EmptyView>(R.id.game_analysis_empty).showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetAnalysisData(mModel?.gameId)
                }

            })
        }else {
            // Clears the empty state before the content is shown.
            requireView().findViewById<EmptyView>(R.id.game_analysis_empty).finish()
            requireView().findViewById<LinearLayout>(R.id.recent_against).visibility=View.VISIBLE

            requireView().findViewById<TextView>(R.id.h_kdaText)?.let {

                // A null team_kda or a null or empty h_kda both give "---", because isNullOrEmpty
                // is true for null.
                it.text = if (response.team_kda?.h_kda.isNullOrEmpty()) "---"  else response.team_kda?.h_kda
            }
            requireView().findViewById<TextView>(R.id.a_kdaText)?.let {

                it.text = if (response.team_kda?.a_kda.isNullOrEmpty()) "---"  else response.team_kda?.a_kda
            }


            requireView().findViewById<TextView>(R.id.h_detailText)?.let {
                it.text = if (response.team_kda?.h_detail.isNullOrEmpty()) "---"  else response.team_kda?.h_detail
            }
            requireView().findViewById<TextView>(R.id.a_detailText)?.let {
                it.text = if (response.team_kda?.a_detail.isNullOrEmpty()) "---"  else response.team_kda?.a_detail
            }
            requireView().findViewById<TextView>(R.id.h_runwinText)?.let {
                // Unlike the texts above, the run-win texts have no placeholder; a null value
                // leaves the TextView empty.
                it.text = response.team_kda?.h_runwin
            }
            requireView().findViewById<TextView>(R.id.a_runwinText)?.let {
                it.text = response.team_kda?.a_runwin
            }
            requireView().findViewById<LinearLayout>(R.id.progressContainer)?.let {
                // Clearing first keeps a refresh from stacking duplicate bars.
                it.removeAllViews()
            }
            // One inflated bar row per stat entry; a null list adds no rows.
            response.team_kda?.lists?.forEach {

                // Inflated with no parent, so the row's root layout params are not applied before
                // addView.
                val progressView: View = LayoutInflater.from(onGetContext()).inflate(R.layout.item_progress,null)
                val progressBar = progressView.findViewById<ProgressBar>(R.id.progressBar)
                val middleText= progressView.findViewById<TextView>(R.id.middleText)
                val leftText= progressView.findViewById<TextView>(R.id.leftText)
                val rightText= progressView.findViewById<TextView>(R.id.rightText)
                middleText.setText(it.name)
                // Bar fill is the home share of home plus away, times 100: home 3 and away 1 gives 75.
                progressBar.setProgress((it.home?.toFloat() ?: 0f).div((it.home?.toFloat() ?: 0f) + (it.away?.toFloat() ?: 0f)).times(100).toInt())
                // Progress is already a 0–100 percentage. When home and away are both 0, the
                // division gives NaN and toInt turns it into 0, an empty bar.
                progressBar.setMax(100)
                // The count goes through Float to Int, so 2.9 shows as 2.
                leftText.setText(it.home?.toFloat()?.toInt().toString())
                rightText.setText(it.away?.toFloat()?.toInt().toString())
                requireView().findViewById<LinearLayout>(R.id.progressContainer).addView(progressView)
            }

            val dataPieChart1 = requireView().findViewById<PieChartLayout>(R.id.gaming_dataPieChart1)
            // dataList is shared by both rings and is cleared before the second one is filled.
            val dataList = ArrayList<PieBean>()
            val tableList = ArrayList<ChartLable>()
            val tableList2 = ArrayList<ChartLable>()
            dataList.clear()
            // A blank home win rate hides the ring with INVISIBLE, which keeps its space in the
            // layout. The label list is still built.
            if(response.team_kda?.h_winrate.isNullOrBlank()) {
                dataPieChart1.visibility=View.INVISIBLE
            } else{
                dataPieChart1.visibility=View.VISIBLE
                // Home ring slices are the remainder first and then the rate: "60" gives 40 then
                // 60.
                dataList.add(PieBean(100-response.team_kda?.h_winrate!!.toFloat(), "GamingAnalysis"))
                dataList.add(PieBean(response.team_kda?.h_winrate!!.toFloat(), "GamingAnalysis"))
            }
            tableList.clear()
            // Shows the raw win rate with % appended, or "--%" when it is null. It is blue for the
            // home side.
            tableList.add(ChartLable(if (response.team_kda?.h_winrate == null ) "--%"   else "${response.team_kda?.h_winrate}%", DensityUtil.sp2px(context, 11f), R.color.colorTextBlue))
            tableList.add(ChartLable("胜率", DensityUtil.sp2px(context, 11f), R.color.colorPrimaryDark))
            chartPie(dataPieChart1,"Numner","Name",dataList,tableList)
            val dataPieChart2 = requireView().findViewById<PieChartLayout>(R.id.gaming_dataPieChart2)
            dataList.clear()
            // The away ring uses the same blank check as the home ring.
            if(response.team_kda?.a_winrate.isNullOrBlank()) {
                dataPieChart2.visibility=View.INVISIBLE
            } else{
                dataPieChart2.visibility=View.VISIBLE
                // Away slices are in the opposite order to the home ring, rate first: "60" gives
                // 60 then 40.
                dataList.add(PieBean(response.team_kda?.a_winrate!!.toFloat(), "GamingAnalysis"))
                dataList.add(PieBean(100-response.team_kda?.a_winrate!!.toFloat(), "GamingAnalysis"))
            }
            tableList2.clear()
            // The away label uses colorRedDark where the home label uses blue.
            tableList2.add(ChartLable(if (response.team_kda?.a_winrate == null) "--%"   else "${response.team_kda?.a_winrate}%", DensityUtil.sp2px(context, 11f), R.color.colorRedDark))
            tableList2.add(ChartLable("胜率", DensityUtil.sp2px(context, 11f), R.color.colorPrimaryDark))
            chartPie(dataPieChart2,"Numner","Name",dataList,tableList2)

            requireView().findViewById<TextView>(R.id.aNameText)?.let {
                // Team names and logos come from the game model passed at creation, not from the
                // response.
                it.text = if (mModel?.nameHome.isNullOrEmpty()) "---" else mModel?.nameHome//主队名称
            }
            requireView().findViewById<TextView>(R.id.bNameText)?.let {
                it.text = if (mModel?.nameAway.isNullOrEmpty()) "---" else mModel?.nameAway
            }
            // One circle-crop options object is shared by every Glide load below, each of which
            // sets its own error placeholder on it.
            val options = RequestOptions().circleCrop()
            Glide.with(onGetContext()).load(mModel?.homeImage).apply(options.error(R.mipmap.icon_default_zhu)).into(requireView().findViewById<ImageView>(R.id.aImage))//主队图片
            Glide.with(onGetContext()).load(mModel?.awayImage).apply(options.error(R.mipmap.icon_default_ke)).into(requireView().findViewById<ImageView>(R.id.bImage))//客队图片
            requireView().findViewById<TextView>(R.id.aCountText)?.let {
                // Head-to-head win counts fall back to "--" when missing or empty.
                it.text = if (response.recent_matches?.home_win.isNullOrEmpty()) "--" else response.recent_matches?.home_win
            }
            requireView().findViewById<TextView>(R.id.bCountText)?.let {
                it.text = if (response.recent_matches?.away_win.isNullOrEmpty()) "--" else response.recent_matches?.away_win
            }
            requireView().findViewById<LinearLayout>(R.id.recent_fight_history)?.let {
                // The history list is emptied before refilling so that reloads do not duplicate
                // rows.
                it.removeAllViews()
            }
            response.recent_matches?.lists?.forEach {

                val historyView: View = LayoutInflater.from(onGetContext()).inflate(R.layout.item_recent_history,null)
                val unionNameText= historyView.findViewById<TextView>(R.id.leftText)
                val timeText= historyView.findViewById<TextView>(R.id.middleText)
                val rightText= historyView.findViewById<TextView>(R.id.rightText)
                val h_logoImage= historyView.findViewById<ImageView>(R.id.h_logo)
                val a_logoImage= historyView.findViewById<ImageView>(R.id.a_logo)
                unionNameText.setText(it.u_name)
                timeText.setText(it.gtime)
                // The score is shown home first, as "h_score : a_score". A null score prints as
                // "null".
                rightText.setText(String.format("${it.h_score} : ${it.a_score}"))
                Glide.with(onGetContext()).load(it.h_logo).apply(options.error(R.mipmap.icon_default_zhu)).into(h_logoImage)
                Glide.with(onGetContext()).load(it.a_logo).apply(options.error(R.mipmap.icon_default_ke)).into(a_logoImage)
                requireView().findViewById<LinearLayout>(R.id.recent_fight_history).addView(historyView)
            }

            /*主队最新赛事对阵情况*/
            requireView().findViewById<LinearLayout>(R.id.recentFightAContainer)?.let {
                // The home team's recent matches are cleared before they are rebuilt.
                it.removeAllViews()
            }

            response.home_matches?.forEach {

                val itemView: View = LayoutInflater.from(onGetContext()).inflate(R.layout.item_recent_fight,null)
                val imageA = itemView.findViewById<ImageView>(R.id.imageA)
                val imageB= itemView.findViewById<ImageView>(R.id.imageB)
                val dateText = itemView.findViewById<TextView>(R.id.dateText)
                val scoreText = itemView.findViewById<TextView>(R.id.scoreText)
                val resultText= itemView.findViewById<TextView>(R.id.resultText)
                dateText.setText(it.gtime)
                scoreText.setText(String.format("${it.h_score} : ${it.a_score}"))
                // Maps the result code to draw, win or loss; any other value, including null,
                // shows "--".
                resultText.setText(when(it.shengfu){
                    "0"->"平"
                    "1"->"胜"
                    "-1"->"负"
                    else->"--"
                })
                // Only a win ("1") is red. Draws, losses and unknown codes are grey.
                resultText?.setTextColor(if (it.shengfu == "1") Color.parseColor("#ffff3333") else Color.parseColor("#ff666666"))
                Glide.with(onGetContext()).load(it.a_logo).apply(options.error(R.mipmap.icon_default_zhu)).into(imageA)
                Glide.with(onGetContext()).load(it.b_logo).apply(options.error(R.mipmap.icon_default_ke)).into(imageB)
                requireView().findViewById<LinearLayout>(R.id.recentFightAContainer)?.addView(itemView)
            }

            /*客队最新赛事对阵情况*/
            requireView().findViewById<LinearLayout>(R.id.recentFightBContainer)?.let {
                // The away team's recent matches are cleared before they are rebuilt.
                it.removeAllViews()
            }
            response.away_matches?.forEach {

                val itemView: View = LayoutInflater.from(onGetContext()).inflate(R.layout.item_recent_fight,null)
                val imageA = itemView.findViewById<ImageView>(R.id.imageA)
                val imageB= itemView.findViewById<ImageView>(R.id.imageB)
                val dateText = itemView.findViewById<TextView>(R.id.dateText)
                val scoreText = itemView.findViewById<TextView>(R.id.scoreText)
                val resultText= itemView.findViewById<TextView>(R.id.resultText)
                dateText.setText(it.gtime)
                // Unlike the home list, the score is written away first, as "a_score : h_score".
                scoreText.setText(String.format("${it.a_score} : ${it.h_score}"))
                resultText.setText(when(it.shengfu){
                    "0"->"平"
                    "1"->"胜"
                    "-1"->"负"
                    else->"--"
                })
                resultText?.setTextColor(if (it.shengfu == "1") Color.parseColor("#ffff3333") else Color.parseColor("#ff666666"))
                Glide.with(onGetContext()).load(it.a_logo).apply(options.error(R.mipmap.icon_default_zhu)).into(imageA)
                Glide.with(onGetContext()).load(it.b_logo).apply(options.error(R.mipmap.icon_default_ke)).into(imageB)
                requireView().findViewById<LinearLayout>(R.id.recentFightBContainer).addView(itemView)
            }
        }
    }
    /**
     * Shared setup for both win-rate rings. It sets the ring width, label mode and flags, then
     * hands the slices and centre labels to the chart.
     */
    private fun chartPie(view: PieChartLayout, per: String?, name: String?, datalist: List<PieBean>, tableList: List<ChartLable>?) {
        /**
         * 设置圆环宽度
         */
        view.ringWidth = DensityUtil.dip2px(context, 8f)
        /**
         * 设置标签信息
         */
        view.tagModul = PieChartLayout.TAG_MODUL.MODUL_LABLE
        // Both debug and loading are switched off before any data is set.
        view.debug = false
        view.loading = false
        /**
         * 设置配置
         */
        val mper = if (per == null) "Numner" else per
        val mname = if (name == null) "Name" else name
        // Both branches pass the same arguments, since a null tableList already becomes null in
        // the else call.
        if (tableList == null) {
            view.setChartData(PieBean::class.java, mper, mname, datalist, null)
        } else {
            view.setChartData(PieBean::class.java, mper, mname, datalist, tableList)
        }
    }

}
