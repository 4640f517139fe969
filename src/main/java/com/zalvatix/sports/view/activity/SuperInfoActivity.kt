/*
 * Shows a league's detail screen: it reads a SuperInfoModel from the launching intent, asks the
 * presenter for that league's years, and when they arrive fills the detail container with a
 * scoreboard fragment and sets up the tab bar and the year picker. onInit must run before the
 * presenter's onSetYearsData callback, because that callback uses the views and model it stores.
 * Each tab change builds a new fragment from the union id, the year and the league type. Picking a
 * year stores it in year, updates the selector label and posts a SuperInfoAEvent on the default
 * EventBus.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.qqtheme.framework.picker.SinglePicker

import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.SuperInfoModel
import com.zalvatix.common.network.responses.SuperInfoYearsBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoAPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoAPresenter
import com.zalvatix.sports.view.fragment.SuperInfoDiskdriveFragment
import com.zalvatix.sports.view.fragment.SuperInfoPlayerlistFragment
import com.zalvatix.sports.view.fragment.SuperInfoScheduleFragment
import com.zalvatix.sports.view.fragment.SuperInfoScoreboardCupFragment
import com.zalvatix.sports.view.fragment.SuperInfoScoreboardFragment
import com.zalvatix.sports.view.fragment.SuperInfoTeamlistFragment
import com.zalvatix.sports.view.inter.ISuperInfoAView

import org.greenrobot.eventbus.EventBus

class SuperInfoActivity : BaseActivity<ISuperInfoAPresenter>(), ISuperInfoAView {

    /**
     * Stays null until the user picks a year in the picker; until then tab changes fall back to
     * the first loaded year.
     */
    private var year: String? = null
    private var segmentControl: SegmentControl? = null
    private var mModel: SuperInfoModel? = null
    private var cTitle: TextView? = null
    private var dateSelector: TextView? = null

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_super_info
    }

    override fun onGetPresenter(): ISuperInfoAPresenter {
        return SuperInfoAPresenterImpl(App.getContext()!!, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        // The model is stored under its class's simple name as the key; if the extras lack it,
        // mModel is null and later ?. calls pass null on, including a null unionId to the
        // presenter.
        mModel = intent.extras?.getSerializable(SuperInfoModel::class.java.simpleName) as SuperInfoModel?
        cTitle = findViewById<View>(R.id.city_title) as TextView

        // Shows the first element of union_name; if mModel or union_name is null, get(0) is
        // skipped and toString() on null gives the text "null".
        cTitle!!.text = mModel?.union_name?.get(0).toString()
        segmentControl = findViewById<View>(R.id.superinfo_segment) as SegmentControl
        dateSelector = findViewById<View>(R.id.date_seletcor) as TextView
        // Starts the async year request; the answer arrives in onSetYearsData.
        presenter.onGetYearsCollection(mModel?.unionId)
    }

    fun onClick(view: View) {
        // Only the back icon is handled; clicks from any other view id do nothing.
        when (view.id) {
            R.id.icon_goback -> finish()
        }
    }

    override fun onSetYearsData(models: SuperInfoYearsBean?) {

        // A null or empty list shows the retry view, whose click repeats the same request, and
        // returns early, so no fragment, tabs or picker are set up.
        if (models?.years.isNullOrEmpty()) {
            val emptyView: EmptyView? = findViewById(R.id.emptyView)
            emptyView?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetYearsCollection(mModel?.unionId)
                }
            })
            return
        } else {
            //加载Fragment
            val emptyView: EmptyView? = findViewById(R.id.emptyView)
            emptyView?.finish()
            // The year in item comes from the selector's current text, which is set to the first
            // year just before item is built.
            dateSelector!!.text = models?.years?.get(0)
            // The initial list item carries the union id, the first year just written to the
            // selector, and league_type.
            val item = SuperInfoListModel(mModel?.unionId, findViewById<TextView>(R.id.date_seletcor).text as String, models?.league_type)
            val transaction = supportFragmentManager.beginTransaction()
            // League type "2" selects the cup scoreboard; any other value, null included, selects
            // the regular scoreboard. The same test is repeated for tab 0 below.
            if (models?.league_type == "2") {
                transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardCupFragment.newInstance(item))
            } else {
                transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardFragment.newInstance(item))
            }
            transaction.commit()

            var strTitles = arrayOf("")
            // 渠道 区分
            if (APkUtils.isHideForChannel(this)) {
                strTitles = arrayOf("积分榜", "球员榜", "球队榜", "赛程")
            } else {
                strTitles = arrayOf("积分榜", "球员榜", "球队榜", "赛程", "盘路")
            }
            segmentControl?.setTexts(strTitles)
            // A tab opened after a year was picked gets that year; the shown tab hears it through
            // the posted event.
            segmentControl?.setOnSegmentChangedListener(object : SegmentControl.OnSegmentChangedListener {
                override fun onSegmentChanged(position: Int) {
                    // This shadows the outer item. For example, if the first year is A and the
                    // user has picked B, the new fragment gets B; if nothing was picked, it gets
                    // A.
                    val item = SuperInfoListModel(item.unionId, year ?: item.years, item.league_type)
                    val transaction = supportFragmentManager.beginTransaction()
                    //判断渠道
                    if (APkUtils.isHideForChannel(this@SuperInfoActivity)) {
                        // A position with no matching branch leaves the transaction empty, so the
                        // container keeps its current fragment.
                        when (position) {
                            0 -> {
                                if (models?.league_type == "2") {
                                    transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardCupFragment.newInstance(item))
                                } else {
                                    transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardFragment.newInstance(item))
                                }
                            }
                            1 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoPlayerlistFragment.newInstance(item))
                            }
                            2 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoTeamlistFragment.newInstance(item))
                            }
                            3 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoScheduleFragment.newInstance(item))
                            }
                        }
                    } else {
                        when (position) {
                            0 -> {
                                if (models?.league_type == "2") {
                                    transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardCupFragment.newInstance(item))
                                } else {
                                    transaction.replace(R.id.detail_fragment_container, SuperInfoScoreboardFragment.newInstance(item))
                                }
                            }
                            1 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoPlayerlistFragment.newInstance(item))
                            }
                            2 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoTeamlistFragment.newInstance(item))
                            }
                            3 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoScheduleFragment.newInstance(item))
                            }
                            4 -> {
                                transaction.replace(R.id.detail_fragment_container, SuperInfoDiskdriveFragment.newInstance(item))
                            }
                        }
                    }

                    transaction.commit()
                }
            })
        }

        // Only a non-empty list reaches this point, because the empty case returned above, so the
        // picker is set up again each time years load successfully.
        if (models?.years.isNullOrEmpty()) {
            dateSelector!!.text = ""
        } else {
            dateSelector!!.text = models?.years?.get(0)
            onSinglePicker(dateSelector, models)
        }
    }

    private fun onSinglePicker(view: View?, models: SuperInfoYearsBean?) {
        // The picker offers the years in the order received; index 0 is preselected to match the
        // label set above.
        val picker: SinglePicker<String> = SinglePicker(this, models?.years?.toList())
        picker.setSelectedIndex(0)
        picker.setCanceledOnTouchOutside(false)
        picker.setCycleDisable(false)
        picker.setOffset(3)
        picker.setTextColor(ContextCompat.getColor(this@SuperInfoActivity, R.color.colorText))
        // A pick updates three things: the stored year for later tabs, the label, and the event
        // for the fragment already on screen.
        picker.setOnItemPickListener { index, item ->
            year = item
            dateSelector!!.text = item
            EventBus.getDefault().post(SuperInfoAEvent(item))
        }
        // Each load sets a new click listener here, which replaces the previous one, so the
        // selector always opens the picker built from the latest years.
        view?.setOnClickListener {
            picker.show()
        }
    }
}
