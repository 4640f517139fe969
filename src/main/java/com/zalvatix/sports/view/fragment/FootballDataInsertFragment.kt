/*
 * Shows same-index statistics for one football game in three pie-chart panels, with a company
 * spinner and two radio buttons choosing which data is requested. The game model arrives in the
 * fragment arguments via newInstance and is read in onInitView, which then calls onLoadData to
 * send two presenter requests, one for index data and one for the company list. The view callbacks
 * render the results: onLoadSameIndexCompany fills the spinner, and onLoadSameIndex fills the
 * panels and hooks their clicks to a details screen. The fields number and index carry the last
 * chosen count and spinner position between these callbacks.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.score.FootballDataResponse
import com.zalvatix.common.network.responses.score.FootballDataSameIndexBean
import com.zalvatix.common.network.responses.score.SameCompanyBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.DensityUtil
import com.zalvatix.common.view.PieChartLayout
import com.zalvatix.common.view.bean.ChartLable
import com.zalvatix.common.view.bean.PieBean
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.common.view.ninespinner.SpinnerTextFormatter
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballDataFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballDataFPresenter
import com.zalvatix.sports.view.activity.FootballDataDetailsActivity
import com.zalvatix.sports.view.inter.IFootballDataFView

/**
 * Serves both as the view the presenter reports to and as the click listener for the two radio
 * buttons.
 */
class FootballDataInsertFragment : BaseFragment<IFootballDataFPresenter>(), IFootballDataFView, View.OnClickListener {

    /**
     * Set true on any non-null index response and false on a null one; it is not reset when a new
     * request starts.
     */
    var isHasData = false

    private lateinit var pieChart1: PieChartLayout
    private lateinit var pieChart2: PieChartLayout
    private lateinit var pieChart3: PieChartLayout
    private lateinit var nice_spinner: NiceSpinner
    /**
     * Game model read from the arguments in onInitView; its gameId goes into every request, and a
     * null model passes a null gameId.
     */
    private var mModel: FootballShowDetailsModel? = null

    companion object {

        /**
         * Stores the model under the simple class name of FootballShowDetailsModel, the same key
         * onInitView reads it back with, so both must change together. A null model is stored as
         * is and leaves mModel null.
         */
        fun newInstance(model: FootballShowDetailsModel?): Fragment {
            val fragment = FootballDataInsertFragment()
            val bundle = Bundle()
            bundle.putSerializable(FootballShowDetailsModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The lateinit fields set here are read by onInitView and the callbacks; reading one before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        this.pieChart1 = view.findViewById(R.id.pieChart1)
        this.pieChart2 = view.findViewById(R.id.pieChart2)
        this.pieChart3 = view.findViewById(R.id.pieChart3)
        this.nice_spinner = view.findViewById(R.id.same_index_spinner)
        requireView().findViewById<RadioButton>(R.id.about_ten_race).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.about_fiften_race).setOnClickListener(this)
    }

    fun onLoadData(){
        // Sends "3" in the slot that later requests fill with the selected company id, and "50" as
        // the count, matching the radio button onInitView checks by default.
        this.getPresenter().onGetSameIndex(mModel?.gameId,"3","50")
        this.getPresenter().onGetSameIndexCompany(mModel?.gameId,"3","50")

    }

    override fun onInitView(view: View) {

        // The cast keeps a null or missing argument as null instead of throwing.
        mModel = arguments?.getSerializable(
                FootballShowDetailsModel::class.java.simpleName) as FootballShowDetailsModel?
        requireView().findViewById<RadioButton>(R.id.about_fiften_race).isChecked = true

        // One formatter shows each company's company_name both in the dropdown rows and in the
        // closed spinner.
        val niceSpinnerFormatter = SpinnerTextFormatter<SameCompanyBean> { company ->
            SpannableString(company.company_name)
        }

        nice_spinner.setSpinnerTextFormatter(niceSpinnerFormatter)
        nice_spinner.setSelectedTextFormatter(niceSpinnerFormatter)

        nice_spinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener{
            // Saves the position for the next company-list reload, then re-requests index data for
            // the picked company with the count of whichever radio button is checked; if neither
            // is checked, number keeps its last value.
            override fun onItemSelected(p0: NiceSpinner?, p1: View?, pos: Int, p3: Long) {
                index = pos
                if(requireView().findViewById<RadioButton>(R.id.about_fiften_race).isChecked){
                    number = "50"
                }
                if(requireView().findViewById<RadioButton>(R.id.about_ten_race).isChecked){
                    number = "10"
                }

                val companyBean = nice_spinner.selectedItem as SameCompanyBean
                getPresenter().onGetSameIndex(mModel?.gameId,
                        companyBean.company_id.toString(),
                        number)
            }
        })

        onLoadData()

    }
    /**
     * Count string for requests, "50" or "10", updated by the radio buttons and the spinner
     * listener.
     */
    private var number = "50"
    /**
     * Spinner position reapplied by onLoadSameIndexCompany when the company list arrives again.
     */
    private var index = 0
    override fun onClick(v: View?) {

       when(v?.id){
           R.id.about_fiften_race -> {
               // number is written before the selection check, so it changes even when no request
               // goes out.
               number = "50"
               // The request needs the company list to be attached already. With no item selected,
               // no request is made.
               val companyBean = nice_spinner.selectedItem as? SameCompanyBean ?: return
               getPresenter().onGetSameIndex(mModel?.gameId,
                       companyBean.company_id.toString(),
                       "50")
           }
           R.id.about_ten_race -> {
               number = "10"
               val companyBean = nice_spinner.selectedItem as? SameCompanyBean ?: return
               getPresenter().onGetSameIndex(mModel?.gameId,
                       companyBean.company_id.toString(),
                       "10")
           }
       }
    }

    /**
     * Only stops the refresh indicator; the response content is not read here.
     */
    override fun onLoadCompleted(response: FootballDataResponse) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false

    }

    /**
     * Fills up to three panels from the response's yazhi, ouzhi and daxiao parts. Each null part
     * hides its panel and each present part shows it again, since an earlier response may have
     * hidden it. Any exception inside, such as a failed number parse, is logged and stops the rest
     * of the update.
     */
    @SuppressLint("SetTextI18n")
    override fun onLoadSameIndex(response: FootballDataSameIndexBean?) {

        try {
            if(response == null){
                // A null response only clears isHasData; panels and the refresh indicator keep
                // their current state.
                isHasData = false
            } else {
                isHasData = true
                requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
                // data1 is shared by all three sections and cleared before each, so each chartPie
                // call gets just that section's three values.
                val data1 = arrayListOf<PieBean>()
                val arr1 = arrayListOf<ChartLable>()
                val arr2 = arrayListOf<ChartLable>()
                val arr3 = arrayListOf<ChartLable>()

                if (response?.yazhi == null){
                    requireView().findViewById<LinearLayout>(R.id.same_index_1)?.visibility = View.GONE
                }

                if (response?.ouzhi == null){
                    requireView().findViewById<LinearLayout>(R.id.same_index_2)?.visibility = View.GONE
                }

                if (response?.daxiao == null){
                    requireView().findViewById<LinearLayout>(R.id.same_index_3)?.visibility = View.GONE
                }

                if (response?.yazhi != null) {
                    //亚盘
                    requireView().findViewById<LinearLayout>(R.id.same_index_1)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.asia_sheng_text)?.text = "胜  ${response.yazhi?.yinglv}"
                    requireView().findViewById<TextView>(R.id.asia_ping_text)?.text = "平  ${response.yazhi?.pinglv}"
                    requireView().findViewById<TextView>(R.id.asia_fu_text)?.text = "负  ${response.yazhi?.shulv}"
                    requireView().findViewById<TextView>(R.id.asia_hangcp_home)?.text = "主胜  ${response.yazhi?.home_chu}"
                    requireView().findViewById<TextView>(R.id.asia_hangcp_ping)?.text = "平局  ${response.yazhi?.handcp_chu}"
                    requireView().findViewById<TextView>(R.id.asia_hangcp_away)?.text = "客胜  ${response.yazhi?.away_chu}"

                    data1.clear()
                    // Drops the last character before parsing: "45%" becomes "45" and then 45f.
                    // Null or empty gives "0"; a one-character value becomes "", on which toFloat
                    // throws and the catch below ends the update.
                    val yl = if(response.yazhi?.yinglv.isNullOrEmpty()) "0" else response.yazhi?.yinglv?.substring(0,  response.yazhi?.yinglv!!.length - 1)
                    val pl = if(response.yazhi?.pinglv.isNullOrEmpty()) "0" else response.yazhi?.pinglv?.substring(0,  response.yazhi?.pinglv!!.length - 1)
                    val sl = if(response.yazhi?.shulv.isNullOrEmpty()) "0" else response.yazhi?.shulv?.substring(0,  response.yazhi?.shulv!!.length - 1)

                    // The ?: 0f only covers a null string; toFloat throws on text it cannot parse
                    // instead of returning null.
                    data1.add(PieBean(yl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(pl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(sl?.toFloat()?: 0f,"data"))
                    // Two center labels, each sized 10sp converted to pixels.
                    arr1.add(ChartLable("相同", DensityUtil.sp2px(App.getContext(), 10f), R.color.text_color_football))
                    arr1.add(ChartLable("亚指", DensityUtil.sp2px(App.getContext(), 10f), R.color.text_color_football))
                    chartPie(pieChart1,"Numner","Name",data1,arr1)
                }

                if (response?.ouzhi != null) {
                    //欧指
                    requireView().findViewById<LinearLayout>(R.id.same_index_2)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.europe_sheng_text)?.text = "赢  ${response.ouzhi?.yinglv}"
                    requireView().findViewById<TextView>(R.id.europe_ping_text)?.text = "走  ${response.ouzhi?.pinglv}"
                    requireView().findViewById<TextView>(R.id.europe_fu_text)?.text = "输  ${response.ouzhi?.shulv}"
                    requireView().findViewById<TextView>(R.id.europe_hangcp_home)?.text = "上盘  ${response.ouzhi?.home_chu}"
                    requireView().findViewById<TextView>(R.id.europe_hangcp_ping)?.text = "让球  ${response.ouzhi?.handcp_chu}"
                    requireView().findViewById<TextView>(R.id.europe_hangcp_away)?.text = "下盘  ${response.ouzhi?.away_chu}"

                    data1.clear()
                    // Same last-character trim and parse as the yazhi section above.
                    val yl = if(response.ouzhi?.yinglv.isNullOrEmpty()) "0" else response.ouzhi?.yinglv?.substring(0,  response.ouzhi?.yinglv!!.length - 1)
                    val pl = if(response.ouzhi?.pinglv.isNullOrEmpty()) "0" else response.ouzhi?.pinglv?.substring(0,  response.ouzhi?.pinglv!!.length - 1)
                    val sl = if(response.ouzhi?.shulv.isNullOrEmpty()) "0" else response.ouzhi?.shulv?.substring(0,  response.ouzhi?.shulv!!.length - 1)

                    data1.add(PieBean(yl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(pl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(sl?.toFloat()?: 0f,"data"))
                    arr2.clear()
                    arr2.add(ChartLable("相同", DensityUtil.sp2px(onGetContext(), 10f), R.color.text_color_football))
                    arr2.add(ChartLable("欧指", DensityUtil.sp2px(onGetContext(), 10f), R.color.text_color_football))
                    chartPie(pieChart2,"Numner","Name",data1,arr2)
                }

                if (response?.daxiao != null) {
                    //大小
                    requireView().findViewById<LinearLayout>(R.id.same_index_3)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.size_sheng_text)?.text = "大  ${response.daxiao?.yinglv}"
                    requireView().findViewById<TextView>(R.id.size_ping_text)?.text = "走  ${response.daxiao?.pinglv}"
                    requireView().findViewById<TextView>(R.id.size_fu_text)?.text = "小  ${response.daxiao?.shulv}"
                    requireView().findViewById<TextView>(R.id.size_hangcp_home)?.text = "大球  ${response.daxiao?.home_chu}"
                    requireView().findViewById<TextView>(R.id.size_hangcp_ping)?.text = "盘口  ${response.daxiao?.handcp_chu}"
                    requireView().findViewById<TextView>(R.id.size_hangcp_away)?.text = "小球  ${response.daxiao?.away_chu}"

                    data1.clear()
                    // Same trim and parse again; a failure here comes after the first two panels
                    // are already drawn.
                    val yl = if(response.daxiao?.yinglv.isNullOrEmpty()) "0" else response.daxiao?.yinglv?.substring(0,  response.daxiao?.yinglv!!.length - 1)
                    val pl = if(response.daxiao?.pinglv.isNullOrEmpty()) "0" else response.daxiao?.pinglv?.substring(0,  response.daxiao?.pinglv!!.length - 1)
                    val sl = if(response.daxiao?.shulv.isNullOrEmpty()) "0" else response.daxiao?.shulv?.substring(0,  response.daxiao?.shulv!!.length - 1)

                    data1.add(PieBean(yl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(pl?.toFloat()?: 0f,"data"))
                    data1.add(PieBean(sl?.toFloat()?: 0f,"data"))
                    arr3.clear()
                    arr3.add(ChartLable("相同", DensityUtil.sp2px(onGetContext(), 10f), R.color.text_color_football))
                    arr3.add(ChartLable("大小", DensityUtil.sp2px(onGetContext(), 10f), R.color.text_color_football))
                    chartPie(pieChart3,"Numner","Name",data1,arr3)
                }

                // Listeners are set on every non-null response, even for hidden panels; panels 1,
                // 2 and 3 open details with types "1", "3" and "2" in that order.
                requireView().findViewById<LinearLayout>(R.id.same_index_1)?.setOnClickListener{
                    startDataDetails("1")

                }

                requireView().findViewById<LinearLayout>(R.id.same_index_2)?.setOnClickListener{
                    startDataDetails("3")
                }

                requireView().findViewById<LinearLayout>(R.id.same_index_3)?.setOnClickListener{
                    startDataDetails("2")
                }

            }
        }catch (e :Exception){
            DLog.e(getString(R.string.exception),e.message.toString())
        }
    }

    /**
     * Builds the details model from the game id, the selected company id, the given type and a
     * count read from the radio buttons at click time rather than from the number field.
     */
    private fun startDataDetails(type :String){
        val bundle = Bundle()
        val number = if(requireView().findViewById<RadioButton>(R.id.about_ten_race).isChecked){
            "10"
        } else {
            "50"
        }
        // Without a selected company it returns before starting anything.
        val companyBean = nice_spinner.selectedItem as? SameCompanyBean ?: return
        val model = FootballDataDetailsModel(mModel?.gameId,
                companyBean.company_id,
                type,
                number)
        bundle.putSerializable(FootballDataDetailsModel::class.java.simpleName,model)
        startActivity(FootballDataDetailsActivity::class.java,bundle)
    }

    /**
     * Rebuilds the spinner from response.company and reapplies the saved index. A null response
     * leaves the spinner unchanged; a null company list attaches an empty list. The refresh
     * indicator stops in both cases.
     */
    override fun onLoadSameIndexCompany(response: FootballDataSameIndexBean?) {
        try {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false

            val list = arrayListOf<SameCompanyBean>()
            if (response != null){
                list.clear()
                response.company?.let {
                    for (data: SameCompanyBean in it){
                        list.add(data)
                    }
                }
                nice_spinner.setSelectedIndex(index)
                nice_spinner.attachDataSource(list)
            }
        }catch (e :Exception){
            DLog.e(getString(R.string.exception),e.message.toString())
        }
    }


    /**
     * Styles the ring 8dp wide, converted to pixels, with label tags and no loading state, then
     * hands over the data; a null per or name falls back to "Numner" or "Name". Both branches pass
     * tableList through, so a null label list reaches setChartData as null.
     */
    private fun chartPie(view: PieChartLayout, per: String?, name: String?, datalist: List<PieBean>, tableList: List<ChartLable>?) {
        view.setRingWidth(DensityUtil.dip2px(onGetContext(), 8f))
        view.setTagModul(PieChartLayout.TAG_MODUL.MODUL_LABLE)
        view.setDebug(false)
        view.setLoading(false)

        if (tableList == null) {
            view.setChartData(PieBean::class.java, per ?: "Numner", name ?: "Name", datalist, null)
        } else {
            view.setChartData(PieBean::class.java, per ?: "Numner", name ?: "Name", datalist, tableList)
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.layout_football_data_content_0
    /**
     * The presenter is built with this fragment as its view and the fragment's context.
     */
    override fun onGetPresenter(): IFootballDataFPresenter = FootballDataFPresenterImpl(onGetContext(),this)


}
