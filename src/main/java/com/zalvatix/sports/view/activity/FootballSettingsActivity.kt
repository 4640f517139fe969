/*
 * Shows and edits football settings held in one HomeSettingModel. onInit wires the title, the back
 * button and the first three check boxes, then calls onGetConfig on the presenter. onFillView, the
 * view callback, copies a model into mState and onto the check boxes and four spinners. From then
 * on, spinner picks write straight into mState, while each onClick folds the clicked control and
 * several box states into mState and passes the whole model to onUpdateConfig. onDestroy writes
 * mState through SPUtil and posts a FootballSettingClickEvent, so mState must already be filled by
 * onFillView before clicks or destruction.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvatix.common.eventBus.FootballSettingClickEvent
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.view.CCheckBox
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SettingsPresenter
import com.zalvatix.sports.presenter.inter.ISettingsPresenter
import com.zalvatix.sports.view.inter.ISettingsView
import org.greenrobot.eventbus.EventBus

class FootballSettingsActivity : BaseActivity<ISettingsPresenter>(), ISettingsView, View.OnClickListener {

    /**
     * Set only in onFillView; as with any lateinit, reading it in onClick or onDestroy before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mState:HomeSettingModel

    override fun onGetPresenter(): ISettingsPresenter {
        return SettingsPresenter(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_football_settings
    }

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()

        findViewById<ImageView>(R.id.title_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        findViewById<TextView>(R.id.title_text).text = "功能设置"
        findViewById<CheckBox>(R.id.cb1).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb2).setOnClickListener(this)
        findViewById<CheckBox>(R.id.cb3).setOnClickListener(this)
        // The row holding show_index is hidden or shown by APkUtils.isHideForChannel, but onClick
        // reads the show_index box either way.
        if(APkUtils.isHideForChannel(this)){
            findViewById<LinearLayout>(R.id.show_index_layout).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.show_index_layout).visibility = View.VISIBLE
        }
        // Called last, so the listeners above are already attached when the settings are
        // requested.
        getPresenter().onGetConfig()
    }

    override fun onFillView(model: HomeSettingModel) {
        mState = model


        // These three boxes are only ever checked here, never cleared, so a false flag leaves the
        // state the layout gave them.
        if(model.isVoice)
            findViewById<CheckBox>(R.id.cb1).isChecked = true

        if(mState.isSharke)
            findViewById<CheckBox>(R.id.cb2).isChecked = true

        if(mState.isDialog)
            findViewById<CheckBox>(R.id.cb3).isChecked = true

        // f2 picks one of cb4..cb6 as a single choice: for example, f2 = 1 checks cb5 and clears
        // cb4 and cb6, while a value outside 0..2 changes none of them.
        when(mState.f2){
            0->{
                findViewById<CCheckBox>(R.id.cb4).isChecked = true
                findViewById<CCheckBox>(R.id.cb5).isChecked = false
                findViewById<CCheckBox>(R.id.cb6).isChecked = false
            }
            1->{
                findViewById<CCheckBox>(R.id.cb4).isChecked = false
                findViewById<CCheckBox>(R.id.cb5).isChecked = true
                findViewById<CCheckBox>(R.id.cb6).isChecked = false
            }
            2->{
                findViewById<CCheckBox>(R.id.cb4).isChecked = false
                findViewById<CCheckBox>(R.id.cb5).isChecked = false
                findViewById<CCheckBox>(R.id.cb6).isChecked = true
            }
        }

        // Same single-choice scheme for f6 over cb9..cb11, so f6 = 2 checks only cb11.
        when(mState.f6){
            0->{
                findViewById<CCheckBox>(R.id.cb9).isChecked = true
                findViewById<CCheckBox>(R.id.cb10).isChecked = false
                findViewById<CCheckBox>(R.id.cb11).isChecked = false
            }
            1->{
                findViewById<CCheckBox>(R.id.cb9).isChecked = false
                findViewById<CCheckBox>(R.id.cb10).isChecked = true
                findViewById<CCheckBox>(R.id.cb11).isChecked = false
            }
            2->{
                findViewById<CCheckBox>(R.id.cb9).isChecked = false
                findViewById<CCheckBox>(R.id.cb10).isChecked = false
                findViewById<CCheckBox>(R.id.cb11).isChecked = true
            }
        }

        findViewById<CheckBox>(R.id.cb7).isChecked = mState.f5
        findViewById<CheckBox>(R.id.cb8).isChecked = mState.isPushMyFollow
        findViewById<CheckBox>(R.id.show_index).isChecked = mState.showIndex
        findViewById<CheckBox>(R.id.show_ranking).isChecked = mState.showRanking

        // All four spinners share this four-entry list, so each stored index is used as a position
        // in 0..3.
        val data = listOf("默认", "人声版", "游戏版" ,"叮咚版")
        val niceSpinner1 = findViewById<NiceSpinner>(R.id.nice_spinner1)
        niceSpinner1.attachDataSource(data)

        val niceSpinner2 = findViewById<NiceSpinner>(R.id.nice_spinner2)
        niceSpinner2.attachDataSource(data)
        val niceSpinner3 = findViewById<NiceSpinner>(R.id.nice_spinner3)
        niceSpinner3.attachDataSource(data)
        val niceSpinner4 = findViewById<NiceSpinner>(R.id.nice_spinner4)
        niceSpinner4.attachDataSource(data)

        // The starting positions come from the two fields of f3 and of f4, and they are set before
        // the listeners below are attached.
        findViewById<NiceSpinner>(R.id.nice_spinner1).setSelectedIndex(mState.f3.f1)
        findViewById<NiceSpinner>(R.id.nice_spinner2).setSelectedIndex(mState.f3.f2)
        findViewById<NiceSpinner>(R.id.nice_spinner3).setSelectedIndex(mState.f4.f1)
        findViewById<NiceSpinner>(R.id.nice_spinner4).setSelectedIndex(mState.f4.f2)


        // Each listener only writes the picked position into mState and does not call
        // onUpdateConfig. A spinner change reaches the presenter with the next onClick and is
        // saved in onDestroy.
        findViewById<NiceSpinner>(R.id.nice_spinner1).setOnSpinnerItemSelectedListener(object:OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                mState.f3.f1 = position
            }
        })
        findViewById<NiceSpinner>(R.id.nice_spinner2).setOnSpinnerItemSelectedListener(object:OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                mState.f3.f2 = position
            }
        })
        findViewById<NiceSpinner>(R.id.nice_spinner3).setOnSpinnerItemSelectedListener(object:OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                mState.f4.f1 = position
            }
        })
        findViewById<NiceSpinner>(R.id.nice_spinner4).setOnSpinnerItemSelectedListener(object:OnSpinnerItemSelectedListener {
            override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                mState.f4.f2 = position
            }
        })
    }


    override fun onClick(v: View?) {

        // cb7 and cb8 flip the model flags instead of reading isChecked, so model and box agree
        // only if they started equal.
        if(v?.id == R.id.cb7){
            mState.f5 = !mState.f5
        }
        if(v?.id == R.id.cb8){
            mState.isPushMyFollow = !mState.isPushMyFollow
        }
        // indexOf turns the clicked id into its position, so a click on cb6 gives f2 = 2. A null
        // view gives a null id, which is in neither array.
        val ids = arrayOf(R.id.cb4,R.id.cb5,R.id.cb6)
        if(v?.id in ids){
            mState.f2 = ids.indexOf(v?.id)
        }

        if(v?.id in arrayOf(R.id.cb9,R.id.cb10,R.id.cb11)){
            val ids1 = arrayOf(R.id.cb9,R.id.cb10,R.id.cb11)
            mState.f6 = ids1.indexOf(v?.id)
        }

        // Every click, whatever its source, re-reads these five boxes into mState before the whole
        // model is sent.
        mState.isVoice = findViewById<CheckBox>(R.id.cb1).isChecked
        mState.isSharke = findViewById<CheckBox>(R.id.cb2).isChecked
        mState.isDialog = findViewById<CheckBox>(R.id.cb3).isChecked
        mState.showIndex = findViewById<CheckBox>(R.id.show_index).isChecked
        mState.showRanking = findViewById<CheckBox>(R.id.show_ranking).isChecked

        getPresenter().onUpdateConfig(mState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Saved under the key HomeSettingModel (the class's simple name), and the event with true
        // is posted only after the save.
        SPUtil.putValue(onGetContext(), HomeSettingModel::class.java.simpleName, mState)

        EventBus.getDefault().post(FootballSettingClickEvent(true))
    }
}
