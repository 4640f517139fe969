/*
 * Shows the match schedule of one union and year in one of two modes chosen by league_type: "2"
 * uses the cup views and any other value uses the league views. onInitView reads the
 * SuperInfoListModel from the arguments, registers with EventBus and asks the presenter for data.
 * The presenter answers through onSetScheduleList or onSetScheduleCupResponse, which fill the
 * adapters and wire up the pickers and previous/next buttons. The current round is tracked only by
 * the text of spinner_data or cup_spinner_data, and every control finds its position by matching
 * that text against labels rebuilt from the response. A SuperInfoAEvent fetches again for a new
 * year in the same mode.
 */
package com.zalvatix.sports.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.DoublePicker
import cn.qqtheme.framework.picker.OptionPicker
import cn.qqtheme.framework.picker.SinglePicker

import com.zalvatix.common.adapter.database.ScheduleInfoAdapter
import com.zalvatix.common.adapter.database.ScheduleInfoCupAdapter
import com.zalvatix.common.adapter.database.ScheduleInfoCupOtherAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.SuperInfoScheduleModel
import com.zalvatix.common.model.SuperScheduleRoundModel
import com.zalvatix.common.network.responses.DataScheduleItemBean
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.ScheduleCupResponse
import com.zalvatix.common.network.responses.ScheduleItemCupResponse
import com.zalvatix.common.network.responses.SuperInfoScheduleBean
import com.zalvatix.common.network.responses.SuperInfoScheduleCupResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoScheduleFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoScheduleFPresenter
import com.zalvatix.sports.view.inter.ISuperInfoScheduleFView
import com.jude.easyrecyclerview.decoration.DividerDecoration

import kotlinx.android.synthetic.main.fragment_super_info_schedule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperInfoScheduleFragment : BaseFragment<ISuperInfoScheduleFPresenter>(), ISuperInfoScheduleFView {
    /**
     * League rows; a new adapter is created on every initLeagueRecycler call, and schedule_info_ry
     * shares its adapter slot with mCupOtherAdapter.
     */
    lateinit var mAdapter: ScheduleInfoAdapter
    /**
     * Group-stage cup rows shown in group_match_recycler; replaced each time a group entry is
     * selected.
     */
    lateinit var mCupAdapter: ScheduleInfoCupAdapter
    lateinit var mCupOtherAdapter: ScheduleInfoCupOtherAdapter
    /**
     * Union id, year and league_type for every presenter request; replaced on each year event so
     * retries and group reloads use the new year.
     */
    private lateinit var mModel: SuperInfoListModel
    /**
     * Built in onSetScheduleCupResponse; its selection is kept in step with the visible cup round,
     * but this class never calls show on it.
     */
    private lateinit var pickerCup: OptionPicker
    lateinit var mClasses: FirstClassesResponse
    /**
     * Index of the chosen group in arrSubLeague; it survives reloads so a group-filtered response
     * still shows that group's name, and it is reset to 0 when out of range.
     */
    private var firstIndex: Int = 0
    private var secondIndex: Int = 0

    companion object {
        /**
         * Stores the model under the class's simple name; onInitView reads the same key, so both
         * sides must stay in step.
         */
        fun newInstance(model: SuperInfoListModel): Fragment {
            val fragment = SuperInfoScheduleFragment()
            val bundle = Bundle()
            bundle.putSerializable(SuperInfoListModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onGetPresenter(): ISuperInfoScheduleFPresenter {
        // The presenter gets the application context and this fragment as its view, so responses
        // come back through the ISuperInfoScheduleFView methods below.
        return SuperInfoScheduleFPresenterImpl(App.context!!, this)
    }

    override fun onInitView(view: View) {
        // The cast requires the argument set by newInstance; any other way of creating the
        // fragment leaves nothing to cast.
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        // Registration here is paired with unregister in onDestroy, so year events reach the
        // fragment for its whole life.
        EventBus.getDefault().register(this)
        initLeagueRecycler()
        when {
            mModel.league_type == "2" -> {
                league_change_data.visibility = View.GONE
                cup_change_data.visibility = View.VISIBLE
                // Cup mode: one request returns the group stages and the knockout rounds together.
                presenter.onGetScheduleCupResponse(mModel.unionId,mModel.years)
            }
            else -> {
                league_change_data.visibility = View.VISIBLE
                cup_change_data.visibility = View.GONE
                initLeagueRecycler()
                // League mode starts with an empty group number; the double picker later passes a
                // group_num in this slot to load a single group.
                presenter.onGetScheduleCollection(mModel.unionId, mModel.years,"")
            }
        }

    }


    /**
     * Sets up schedule_info_ry for league rows: new adapter, error layout, 1dp divider in the
     * default background colour, and a vertical list.
     */
    private fun initLeagueRecycler() {
        mAdapter = ScheduleInfoAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setOnClickListener(object : IOnClickListener<DataScheduleItemBean> {
            override fun onClick(model: DataScheduleItemBean) {
            }

        })
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 1f), ScreenUtil.dip2px(activity, 0f), ScreenUtil.dip2px(activity, 0f))
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        // The count check stops repeated calls from stacking one divider on top of another.
        if (schedule_info_ry.recyclerView.itemDecorationCount == 0) schedule_info_ry.addItemDecoration(decoration)
        schedule_info_ry.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        // Setting the adapter here replaces any cup adapter that initCupOtherRecycler put in the
        // same view.
        schedule_info_ry.adapter = mAdapter
        schedule_info_ry.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * Sets up group_match_recycler with a fresh group-stage adapter and a zero-height divider;
     * called each time a group entry becomes current.
     */
    private fun initCupGroupMatchRecycler() {
        mCupAdapter = ScheduleInfoCupAdapter(context!!)
        mCupAdapter.setError(R.layout.view_error)
        mCupAdapter.setOnClickListener(object : IOnClickListener<ScheduleCupResponse> {
            override fun onClick(model: ScheduleCupResponse) {
            }

        })
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg),
                ScreenUtil.dip2px(activity, 0f), ScreenUtil.dip2px(activity, 0f), ScreenUtil.dip2px(activity, 0f))
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        group_match_recycler.addItemDecoration(decoration)
        group_match_recycler.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        group_match_recycler.adapter = mCupAdapter
        group_match_recycler.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /**
     * Points schedule_info_ry at a fresh adapter for non-group cup rounds. It adds no decoration,
     * so a divider added earlier by the league setup stays in place.
     */
    private fun initCupOtherRecycler() {
        mCupOtherAdapter = ScheduleInfoCupOtherAdapter(context!!)
        mCupOtherAdapter.setError(R.layout.view_error)
        mCupOtherAdapter.setOnClickListener(object : IOnClickListener<ScheduleItemCupResponse> {
            override fun onClick(model: ScheduleItemCupResponse) {
            }

        })
        schedule_info_ry.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        schedule_info_ry.adapter = mCupOtherAdapter
        schedule_info_ry.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
    }

    /***
     *    切换年份进行刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent) {
        // Keeps unionId and league_type and takes only the new year. Later retries and group
        // reloads read mModel, so they follow the new year.
        mModel = SuperInfoListModel(mModel.unionId, event.year, mModel.league_type)
        when {
            mModel.league_type == "2" -> {
                league_change_data.visibility = View.GONE
                cup_change_data.visibility = View.VISIBLE
                presenter.onGetScheduleCupResponse(mModel.unionId,event.year)
            }
            else -> {
                league_change_data.visibility = View.VISIBLE
                cup_change_data.visibility = View.GONE
                // The league branch reuses the existing mAdapter; the group filter goes back to
                // empty, but firstIndex is kept.
                presenter.onGetScheduleCollection(mModel.unionId, event.year,"")
            }
        }

    }

    /***
     *     联赛赛程数据刷新
     */
    override fun onSetScheduleList(models: SuperInfoScheduleBean?) {
        // A null response shows the no-result view, whose retry asks again for the current union
        // and year without a group filter.
        if (models == null) {
            schedule_emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    //加载数据
                    presenter.onGetScheduleCollection(mModel.unionId, mModel.years,"")
                }

            })
        } else {
            schedule_emptyView?.finish()
        }
        if (models != null) {
            // Builds the round label, e.g. now_rounds "5" gives "第5轮". The picker and the step
            // buttons compare against this exact format.
            spinner_data?.text = "第" + models.now_rounds + "轮" //设置第几轮
            val groups = models.arrSubLeague  //存放筛选小组对象
            if (groups.isNullOrEmpty()) {
                league_group.text = ""   //不显示组名
            } else {
                // E.g. with 3 groups and a stored firstIndex of 4, the index falls back to 0 and
                // the first group name is shown.
                if (firstIndex >= groups.size) firstIndex = 0
                league_group.text = groups[firstIndex]?.group_name    //显示组名
            }
            // Loads only the round whose rounds string equals now_rounds; if none matches, the
            // adapter keeps its previous rows.
            models.saicheng?.forEach {  //轮次
                if (it.rounds == models.now_rounds) {
                    mAdapter.clear()
                    mAdapter.addAll(it.lists)
                }
            }
        }
        // Runs for null responses too, so the picker and button listeners are always rebuilt
        // around the latest models.
        onDoublePicker(spinner_round, models)

    }

    /***
     *    联赛点击时弹窗选择组名和轮次
     */
    private fun onDoublePicker(view: View?, models: SuperInfoScheduleBean?) {
        val groups = models?.arrSubLeague  //存放筛选小组对象
        val groupNames = ArrayList<String>()  //存放筛选小组名称
        val roundLabels = ArrayList<String>() //存放轮次名称
        models?.arrSubLeague?.forEach {
            groupNames.add(it.group_name.toString())
        }
        models?.saicheng?.forEach {item->
            roundLabels.add("第" + item.rounds + "轮")

        }
        val picker = DoublePicker(context as Activity?, groupNames, roundLabels)
        picker.setDividerVisible(true)
        picker.setCycleDisable(true)
        // The round column index is now_rounds minus one, e.g. "3" selects index 2, which assumes
        // saicheng starts at round 1 in order.
        if (models?.now_rounds.isNullOrBlank()) {             //当前轮数为空时默认选中第一轮
            picker.setSelectedIndex(firstIndex, 0)
        } else {
            // Values below 1 fall back to the first round; the group column always starts at
            // firstIndex.
            if ((models?.now_rounds?.toInt() ?: 0) >= 1) {
                picker.setSelectedIndex(firstIndex, Integer.parseInt(models?.now_rounds!!) - 1)
            } else {
                picker.setSelectedIndex(firstIndex, 0)
            }
        }
        picker.setTextSize(14)
        picker.setCanceledOnTouchOutside(false)
        picker.setOffset(3)
        picker.setContentPadding(15, 15)
        picker.setOnPickListener(object : DoublePicker.OnPickListener {
            override fun onPicked(selectedFirstIndex: Int, selectedSecondIndex: Int) {
                // Stored before the reload so that the response to the group request shows this
                // group's name.
                firstIndex = selectedFirstIndex

                // A different group triggers a new request filtered by its group_num, and its rows
                // arrive through onSetScheduleList. The same group only swaps rows locally to the
                // round whose label matches the picked one.
                if (requireView().findViewById<TextView>(R.id.league_group).text != (groups?.get(selectedFirstIndex)?.group_name ?: "")) {
                    presenter.onGetScheduleCollection(mModel.unionId, mModel.years, groups?.get(selectedFirstIndex)?.group_num)
                } else {
                    models?.saicheng?.forEach {
                        if ("第" + it.rounds + "轮" == roundLabels[selectedSecondIndex]) {   //找到选中的轮次
                            mAdapter.clear()
                            mAdapter.addAll(it.lists)
                        }

                    }
                }
                // When there are no rounds, roundLabels is empty and there is no label to show, so
                // spinner_data is left as it is.
                if (!models?.saicheng.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.spinner_data).text = roundLabels[selectedSecondIndex]
                }
                // Updated after the comparison above, so the comparison sees the previously shown
                // group.
                requireView().findViewById<TextView>(R.id.league_group).text = groups?.get(selectedFirstIndex)?.group_name ?: ""
                picker.dismiss()

            }

        })
        // The previous-round button finds where it is by reading the label text, not a stored
        // index. At the first entry of saicheng it only shows a toast.
        requireView().findViewById<TextView>(R.id.previous_round).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val saicheng = models?.saicheng   //轮数
                // With no rounds there is no label to match, so the tap does nothing.
                if (saicheng.isNullOrEmpty()) return
                val spinnerData =requireView().findViewById<TextView>(R.id.spinner_data).text.toString() //"第1轮"
                // 如果等于第一轮
                if (spinnerData == "第" + saicheng!![0].rounds + "轮") {
                    onShowToastShort("没有更前一轮了")
                } else {
                    // When the label matches the round at index i, the label, the picker's round
                    // column and the rows all move to index i-1, e.g. from "第4轮" at index 3 to
                    // "第3轮".
                    saicheng.forEachIndexed { index, scheduleRoundModel ->
                        if ("第" + scheduleRoundModel.rounds + "轮" == spinnerData) {  //找到当前显示的轮次
                            if (index!=0){      //不为第一轮时切换到前一个轮次
                                requireView().findViewById<TextView>(R.id.spinner_data).text = "第" + saicheng[index-1].rounds + "轮"
                                picker.setSelectedIndex(firstIndex, index-1)
                                mAdapter.clear()
                                mAdapter.addAll(saicheng[index-1].lists)
                            }else{
                                requireView().findViewById<TextView>(R.id.spinner_data).text = "第" + saicheng[0].rounds + "轮"
                                picker.setSelectedIndex(firstIndex, 0)
                                mAdapter.clear()
                                mAdapter.addAll(saicheng[0].lists)
                            }
                        }

                    }

                }
            }

        })

        // The next-round button mirrors the previous one in the other direction. It shows a toast
        // when the label already names the last entry of saicheng.
        requireView().findViewById<TextView>(R.id.next_round).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val saicheng = models?.saicheng   //轮数
                val spinnerData = requireView().findViewById<TextView>(R.id.spinner_data).text.toString()
                // 如果等于最后一轮
                if (saicheng!=null&&saicheng.isNotEmpty()){
                    if (spinnerData == "第" + saicheng[saicheng.size - 1].rounds + "轮") {
                        onShowToastShort("没有更后一轮了")
                    } else {
                        saicheng.forEachIndexed { index, scheduleRoundModel ->
                            if ("第" + scheduleRoundModel.rounds + "轮" == spinnerData) {    //找到当前显示的轮次
                                if (index!=saicheng.size-1){
                                    requireView().findViewById<TextView>(R.id.spinner_data).text = "第" + saicheng[index+1].rounds + "轮"
                                    picker.setSelectedIndex(firstIndex, index+1)
                                    mAdapter.clear()
                                    mAdapter.addAll(saicheng[index + 1].lists)
                                }else{
                                    requireView().findViewById<TextView>(R.id.spinner_data).text = "第" + saicheng[saicheng.size-1].rounds + "轮"
                                    picker.setSelectedIndex(firstIndex, saicheng.size-1)
                                    mAdapter.clear()
                                    mAdapter.addAll(saicheng[saicheng.size - 1].lists)
                                }
                            }
                        }
                    }
                }
            }

        })
        // Tapping spinner_round opens the picker built for the most recent response; each response
        // replaces this listener.
        view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                picker.show()
            }

        })
    }

    /***
     *    杯赛赛程刷新及操作
     */
    override fun onSetScheduleCupResponse(models: SuperInfoScheduleCupResponse?) {
        val pickerData = ArrayList<SuperInfoScheduleModel>()
        val pickerList = ArrayList<String>()
        pickerData.clear()
        models?.group_match?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    pickerData.add(SuperInfoScheduleModel(it.name, it.rounds, it.is_group))
                }
            }
        }
        models?.saicheng?.apply {
            this.forEach {
                pickerData.add(SuperInfoScheduleModel(it.name, it.rounds, it.is_group))
            }
        }

        /***
         *    轮次选择器列表数据
         */
        if (pickerData.isEmpty()) {
            // An empty response still gets one blank entry, so index 0 exists for the label, the
            // pickers and the step buttons.
            pickerData.add(SuperInfoScheduleModel(" ", " ", " "))
            pickerList.add(" ")
            pickerCup = OptionPicker(activity, pickerList.toTypedArray())
        } else {
            pickerData.forEach {
                // Each entry needs a non-null name, because the option list and all later label
                // matching use names.
                pickerList.add(it.name!!)
            }
            pickerCup = OptionPicker(activity, pickerList.toTypedArray())
        }

        // now_rounds is an index into the combined list, e.g. "2" shows pickerData[1].name; a
        // blank value leaves the label empty.
        if (models?.now_rounds.isNullOrBlank()) {//判断是否有默认第几轮
            requireView().findViewById<TextView>(R.id.cup_spinner_data).text = ""
        } else {
            if ((models?.now_rounds?.toInt() ?: 0) >= 1) {//当前轮数大于等于1时显示对应轮次
                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[Integer.parseInt(models?.now_rounds!!)-1].name
            } else {//否则默认第一轮
                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[0].name
            }
        }

        onCupPicker(requireView().findViewById<LinearLayout?>(R.id.cup_spinner_round), models, pickerData)
        if (models != null) {
            // Safe index for the first view: null or non-numeric gives 0, "0" gives -1 and is
            // raised to 0, and "3" gives 2.
            val cupIndex = ((models.now_rounds?.toIntOrNull() ?: 0) - 1).coerceAtLeast(0)
            // is_group "1" means a group stage, filled from group_match by name; any other value
            // is filled from saicheng by matching the label text.
            when (pickerData[cupIndex].is_group()) {
                "1" -> {
                    initCupGroupMatchRecycler()
                    models.group_match?.forEach {
                        if (it.name == pickerData[cupIndex].name) {//判断小组赛分组是否符合
                            mCupAdapter.clear()
                            mCupAdapter.addAll(it.lists)
                        }
                    }
                }
                else -> {
                    // Only schedule_info_ry is made visible here; group_match_recycler keeps
                    // whatever visibility the layout gave it.
                    schedule_info_ry.visibility = View.VISIBLE
                    initCupOtherRecycler()
                    models.saicheng.forEach {
                        if (it.name == requireView().findViewById<TextView>(R.id.cup_spinner_data).text) {//判断分组名称后去适配列表
                            mCupOtherAdapter.clear()
                            mCupOtherAdapter.addAll(it.lists)
                        }
                    }
                }
            }
        }
        /**
         * 前一轮
         */
        requireView().findViewById<TextView>(R.id.cup_previous_round).setOnClickListener(object : View.OnClickListener {
            // The cup previous button compares the label with the first combined entry; otherwise
            // it finds the matching name and moves one entry back.
            override fun onClick(v: View?) {
                val text = requireView().findViewById<TextView>(R.id.cup_spinner_data).text
                if (text == pickerData[0].name) {
                    onShowToastShort("没有更前一轮了")
                } else {
                    pickerData.forEachIndexed { index, scheduleModel ->
                        if (scheduleModel.name == text) {
                            val selectedIndex: Int
                            if (index!=0){
                                selectedIndex = index-1
                                pickerCup.setSelectedIndex(selectedIndex)
                                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[selectedIndex].name
                            }else{
                                pickerCup.setSelectedIndex(0)
                                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[0].name
                                selectedIndex = 0
                            }
                            // Same branch as the first load, but it also switches visibility so
                            // only the recycler for the selected kind of entry is shown.
                            when (pickerData[selectedIndex].is_group()) {
                                "1" -> {
                                    // Each step builds a new adapter before filling it, so rows
                                    // from the other kind of entry never remain.
                                    initCupGroupMatchRecycler()
                                    group_match_recycler.visibility = View.VISIBLE
                                    schedule_info_ry.visibility = View.GONE
                                    models?.group_match?.forEach {
                                        if (it.name == requireView().findViewById<TextView>(R.id.cup_spinner_data).text) {
                                            mCupAdapter.clear()
                                            mCupAdapter.addAll(it.lists)
                                        }
                                    }
                                }
                                else -> {
                                    initCupOtherRecycler()
                                    group_match_recycler.visibility = View.GONE
                                    schedule_info_ry.visibility = View.VISIBLE
                                    models?.saicheng?.forEach {
                                        if (it.name == requireView().findViewById<TextView>(R.id.cup_spinner_data).text) {
                                            mCupOtherAdapter.clear()
                                            mCupOtherAdapter.addAll(it.lists)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        /**
         * 下一轮
         */
        requireView().findViewById<TextView>(R.id.cup_next_round).setOnClickListener(object : View.OnClickListener {
            // The cup next button mirrors the previous one toward the last combined entry. The
            // captured text is the label from before the tap, so matching uses the old name.
            override fun onClick(v: View?) {
                val text = requireView().findViewById<TextView>(R.id.cup_spinner_data).text
                if (text == pickerData[pickerData.size - 1].name) {
                    onShowToastShort("没有更后一轮了")
                } else {
                    pickerData.forEachIndexed { index, scheduleModel ->
                        if (scheduleModel.name == text) {
                            val selectedIndex: Int
                            if (index<pickerData.size-1){
                                selectedIndex = index+1
                                pickerCup.setSelectedIndex(selectedIndex)
                                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[selectedIndex].name
                            }else{
                                pickerCup.setSelectedIndex(pickerData.size-1)
                                requireView().findViewById<TextView>(R.id.cup_spinner_data).text = pickerData[pickerData.size-1].name
                                selectedIndex = pickerData.size-1
                            }
                            when (pickerData[selectedIndex].is_group()) {
                                "1" -> {
                                    initCupGroupMatchRecycler()
                                    group_match_recycler.visibility = View.VISIBLE
                                    schedule_info_ry.visibility = View.GONE
                                    models?.group_match?.forEach {
                                        if (it.name == requireView().findViewById<TextView>(R.id.cup_spinner_data).text) {
                                            mCupAdapter.clear()
                                            mCupAdapter.addAll(it.lists)
                                        }
                                    }
                                }
                                else -> {
                                    initCupOtherRecycler()
                                    group_match_recycler.visibility = View.GONE
                                    schedule_info_ry.visibility = View.VISIBLE
                                    models?.saicheng?.forEach {
                                        if (it.name == requireView().findViewById<TextView>(R.id.cup_spinner_data).text) {
                                            mCupOtherAdapter.clear()
                                            mCupOtherAdapter.addAll(it.lists)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        })
    }

    /***
     *    杯赛点击时弹窗选择轮次
     */
    private fun onCupPicker(view: View?, models: SuperInfoScheduleCupResponse?, pickerData: ArrayList<SuperInfoScheduleModel>?) {
        val pickerList = ArrayList<SuperScheduleRoundModel>()
        pickerData?.forEach {
            // Each entry becomes a SuperScheduleRoundModel holding its rounds and name, and the
            // name is read back as roundText when an item is picked.
            pickerList.add(SuperScheduleRoundModel(it.rounds, it.name))
        }
        val picker = SinglePicker(context as Activity, pickerList.toList())
        if (models?.now_rounds.isNullOrBlank()) {//判断是否有默认第几轮
            picker.setSelectedIndex(0)
        } else {
            if ((models?.now_rounds?.toInt() ?: 0) >= 1) {//当前轮数大于等于1时选中对应轮次
                // Starts at now_rounds minus one, the same index that onSetScheduleCupResponse
                // used for the label.
                picker.setSelectedIndex(Integer.parseInt(models?.now_rounds!!)-1 )
            } else {//否则默认第一轮
                picker.setSelectedIndex(0)
            }
        }
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(true) // 禁用循环
        picker.setOffset(3)
        picker.setTextColor(ContextCompat.getColor(context as Activity, R.color.colorText))
        // The picked name is matched against pickerData to get its is_group flag, then that name
        // is looked up in group_match or saicheng.
        picker.setOnItemPickListener { index, item ->   //单选轮次时，设置中间轮数显示
            requireView().findViewById<TextView>(R.id.cup_spinner_data).text = item?.roundText
            val name = item?.roundText
            pickerData?.forEachIndexed { indexs, it ->
                if (it.name == item?.roundText) {
                    pickerCup.setSelectedIndex(indexs)
                    when (it.is_group()) {
                        "1" -> {
                            initCupGroupMatchRecycler()
                            group_match_recycler.visibility = View.VISIBLE
                            schedule_info_ry.visibility = View.GONE
                            models?.group_match?.forEach { item ->
                                if (item.name == name) {
                                    mCupAdapter.clear()
                                    mCupAdapter.addAll(item.lists)
                                }
                            }
                        }
                        else -> {
                            initCupOtherRecycler()
                            group_match_recycler.visibility = View.GONE
                            schedule_info_ry.visibility = View.VISIBLE
                            models?.saicheng?.forEach { item ->
                                if (item.name == name) {
                                    mCupOtherAdapter.clear()
                                    mCupOtherAdapter.addAll(item.lists)
                                }
                            }
                        }
                    }
                }
            }
            // Remembers the picked index so the picker reopens on it.
            picker.selectedIndex = index
            picker.dismiss()

        }
        // The listener captures this response's models and pickerData; a later response installs a
        // new picker.
        view?.setOnClickListener {
            picker.show()
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInitView; without it, year events would keep reaching
        // the destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_info_schedule
    }

}
