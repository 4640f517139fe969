/*
 * Presenter for a match data screen. It asks the model for a game's data, shows a wait indicator
 * while the request runs, and answers the view through callbacks. On success it builds three
 * styled pie charts and gives them to the view together with the response bean in one
 * FootballDataResponse. Two further requests fetch same-index data by game, company and number,
 * and they differ only in which view method receives the result. Every callback hides the wait
 * indicator first and every failure is logged; the same-index failures also pass null to the view.
 */
package com.zalvatix.sports.presenter.impl

import android.content.Context
import androidx.core.content.ContextCompat
import com.zalvatix.common.callbacks.IResponseCallback
import com.zalvatix.common.log.DLog
import com.zalvatix.common.network.responses.score.FootballDataBean
import com.zalvatix.common.network.responses.score.FootballDataResponse
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean
import com.zalvatix.common.network.services.FootballService
import com.zalvatix.sports.R
import com.zalvatix.sports.model.impl.FootballDataFModelImpl
import com.zalvatix.sports.model.inter.IFootballDataFModel
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.presenter.inter.IFootballDataFPresenter
import com.zalvatix.sports.view.inter.IFootballDataFView
import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.util.ChartUtils

class FootballDataFPresenterImpl(_context: Context, _view: IFootballDataFView) : BasePresenter<IFootballDataFModel, IFootballDataFView>(
    _context,
    _view
), IFootballDataFPresenter {


    /**
     * Supplies the model that every request in this class goes through, built with the
     * FootballService class.
     */
    override fun onGetModel(): IFootballDataFModel {
        return FootballDataFModelImpl(FootballService::class.java)
    }

    /**
     * gameId may be null and is passed on unchanged. The view only gets onLoadCompleted on
     * success, so after a failure it keeps whatever it showed before.
     */
    override fun onGetData(gameId: String?) {
        getView().onShowWait(getView().onGetContext().getString(R.string.loading), null)
        model.onGetData(gameId, object : IResponseCallback<FootballDataBean, String> {
            override fun onResponse(response: FootballDataBean) {
                // Random slice values, shared by all three charts
                val values = ArrayList<SliceValue>()
                // Each of the six slices gets a value in [15, 45): Math.random() is in [0, 1),
                // multiplied by 30 and raised by 15, so a draw of 0.5 gives 30. Colors come from
                // ChartUtils.pickColor, so they can differ per slice.
                for (i in 0 until 6) {
                    values.add(SliceValue(Math.random().toFloat() * 30 + 15, ChartUtils.pickColor()))
                }
                // Labels are turned off and a center circle with two lines of text is shown. All
                // three charts get this same styling and differ only in their second center text.
                val options = PieChartData(values)
                options.setHasLabels(false)
                options.setHasLabelsOnlyForSelected(false)
                options.setHasLabelsOutside(false)
                options.setHasCenterCircle(true)
                options.setCenterText1("相同")
                options.setCenterText2("亚指")
                options.setCenterText1Color(
                    ContextCompat.getColor(
                        view.onGetContext(),
                        R.color.colorPrimaryDark
                    )
                )
                options.setCenterText2Color(
                    ContextCompat.getColor(
                        view.onGetContext(),
                        R.color.colorPrimaryDark
                    )
                )
                // The dimension is read in pixels, truncated to an int, then converted to sp with
                // the screen's scaledDensity: 42.6 px becomes 42, which at scaledDensity 3 is
                // about 14 sp. Both center lines use this same pie_chart_text1_size dimension.
                options.setCenterText1FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))
                options.setCenterText2FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))

                // The second chart is built from the same slice list, so its proportions and
                // colors match the first.
                val europeOptions = PieChartData(values)
                europeOptions.setHasLabels(false)
                europeOptions.setHasLabelsOnlyForSelected(false)
                europeOptions.setHasLabelsOutside(false)
                europeOptions.setHasCenterCircle(true)
                europeOptions.setCenterText1("相同")
                europeOptions.setCenterText2("欧指")
                europeOptions.setCenterText1Color(ContextCompat.getColor(view.onGetContext(), R.color.colorPrimaryDark))
                europeOptions.setCenterText2Color(ContextCompat.getColor(view.onGetContext(), R.color.colorPrimaryDark))
                europeOptions.setCenterText1FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))
                europeOptions.setCenterText2FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))
                // The third chart takes the same slices and styling, with its own second center
                // text.
                val overOptions = PieChartData(values)
                overOptions.setHasLabels(false)
                overOptions.setHasLabelsOnlyForSelected(false)
                overOptions.setHasLabelsOutside(false)
                overOptions.setHasCenterCircle(true)
                overOptions.setCenterText1("相同")
                overOptions.setCenterText2("大小")
                overOptions.setCenterText1Color(ContextCompat.getColor(view.onGetContext(), R.color.colorPrimaryDark))
                overOptions.setCenterText2Color(ContextCompat.getColor(view.onGetContext(), R.color.colorPrimaryDark))
                overOptions.setCenterText2FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))
                overOptions.setCenterText1FontSize(ChartUtils.px2sp(view.onGetContext().resources.displayMetrics.scaledDensity, view.onGetContext().resources.getDimension(R.dimen.pie_chart_text1_size).toInt()))
                // The wait indicator is dismissed before the three charts and the raw response
                // reach the view in a single call.
                view.onHideWait()
                view.onLoadCompleted(
                    FootballDataResponse(
                        options,
                        europeOptions,
                        overOptions, response
                    )
                )
            }

            // A failure only hides the wait indicator and logs the message under the "exception"
            // tag.
            override fun onFailure(failure: String) {
                view.onHideWait()
                DLog.d("exception", failure.toString())
            }

        })
    }

    /**
     * Results go to onLoadSameIndex. On failure the view receives null instead, so it must handle
     * a missing bean.
     */
    override fun onGetSameIndex(gameId: String?, companyId: String, number: String) {
        getView().onShowWait(getView().onGetContext().getString(R.string.loading), null)
        model.onGetSameIndexData(
            gameId,
            companyId,
            number,
            object : IResponseCallback<FootballDataSameIndexBean, String> {
                override fun onResponse(response: FootballDataSameIndexBean) {
                    getView().onHideWait()
                    getView().onLoadSameIndex(response)
                }

                override fun onFailure(failure: String) {
                    getView().onHideWait()
                    getView().onLoadSameIndex(null)
                    DLog.d("exception", failure.toString())
                }
            })
    }

    /**
     * Makes the same model call with the same arguments as onGetSameIndex. Only the receiving view
     * method, onLoadSameIndexCompany, differs, and the same null-on-failure rule applies.
     */
    override fun onGetSameIndexCompany(gameId: String?, companyId: String, number: String) {
        getView().onShowWait(getView().onGetContext().getString(R.string.loading), null)
        model.onGetSameIndexData(
            gameId,
            companyId,
            number,
            object : IResponseCallback<FootballDataSameIndexBean, String> {
                override fun onResponse(response: FootballDataSameIndexBean) {
                    getView().onHideWait()
                    getView().onLoadSameIndexCompany(response)
                }

                override fun onFailure(failure: String) {
                    getView().onHideWait()
                    getView().onLoadSameIndexCompany(null)
                    DLog.d("exception", failure.toString())
                }
            })
    }
}
