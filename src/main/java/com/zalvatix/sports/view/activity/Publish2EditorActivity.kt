/*
 * Drives the screen where a user writes and publishes a recommendation for one match, chosen by
 * the game type and id in the launching intent. onInit asks the presenter for match details, and
 * the fill callbacks set the odds radios, lock sides the user already picked, and wire every click
 * listener, the commit button included. Click handlers write the four type/side fields, and
 * createSubmitBean reads them together with the inputs. isEnableSubmit vets that bean before
 * goSubmit hands it to the presenter. For game type 3 a price list also arrives through
 * onPublishRecommendArticleConfigEuropeSuccess, and onPublishComplete closes the screen after a
 * successful publish.
 */
package com.zalvatix.sports.view.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.zalvatix.common.model.PublishRecommendArticleModel
import com.zalvatix.common.network.body.PRABean
import com.zalvatix.common.network.responses.RecommendInfoBean
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.toDate
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.Publish2EditorAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPublish2EditorAPresenter
import com.zalvatix.sports.view.fragment.GeneralDialogFragment
import com.zalvatix.sports.view.inter.IPublish2EditorAView

/**
 * 编辑发布推荐文章
 */
class Publish2EditorActivity : BaseActivity<IPublish2EditorAPresenter>(), IPublish2EditorAView {

    /**
     * Launch arguments, read once in onInit. gameType selects the load path and the submit
     * endpoint, and gameType and gameId are copied into every submit bean. The field is null when
     * the intent carried no such extra, and onInit then loads nothing.
     */
    private var mPreModel: PublishRecommendArticleModel? = null

    //亚盘数据
    private var mAsiaType = 10  // [1]让球 [-1]大小
    /**
     * All four pick fields start at 10, a value no click handler writes, so 10 means nothing has
     * been chosen yet. isEnableSubmit rejects a bean whose play_type and chose_side are both still
     * 10. Switching between the Asian and European tabs does not reset these fields, so each keeps
     * the last pick made in its own module.
     */
    private var mAsiaSide = 10  // [1]主/大 [-1]客/小
    /**
     * Only the European click handlers write this field. The European commit listener then copies
     * it over play_type: 2 marks the win/draw/lose row and -2 the handicap row.
     */
    private var mEuropeType = 10  // [2]胜平负 [-2]让球
    /**
     * Side 0 only ever comes from the European draw column; Asian handlers write only 1 or -1.
     */
    private var mEuropeSide = 10  // [1]主 [0]平 [-1]客

    /**
     * Sent as the bean's money only for game type 3, in place of the user_info price. Nothing in
     * this class assigns it, so it stays empty unless other code in the module sets it.
     * isEnableSubmit refuses a type 3 bean whose money is empty.
     */
    internal var mEuropeMoney = ""

    /**
     * Reads the launch model, styles the title area, then chooses the load path by game type.
     * Types 1 and 3 show the Asian/European switch, and type 2 hides it. Any other type, including
     * a missing model, matches no branch, so no request is made and the commit button never gets a
     * listener.
     */
    override fun onInit(savedInstanceState: Bundle?) {

        mPreModel = intent?.extras?.getSerializable(PublishRecommendArticleModel::class.simpleName) as PublishRecommendArticleModel?

        hideNavigator()
        setStatusBarWhite()
        setTitle("发布推荐")
        when (mPreModel?.gameType ?: 0) {
            1 -> { //足球
                findViewById<RadioGroup>(R.id.recommend_check).visibility = View.VISIBLE
                // When the model has no id, an empty string is passed.
                presenter.onGetFootballDetail(mPreModel?.gameId ?: "")
            }
            2 -> { //篮球
                findViewById<RadioGroup>(R.id.recommend_check).visibility = View.GONE
                presenter.onGetBasketbllDetail(mPreModel?.gameId ?: "")
            }
            3 -> { //欧赛推荐
                findViewById<RadioGroup>(R.id.recommend_check).visibility = View.VISIBLE
                // Type 3 makes two separate requests: the match details here and the price tiers
                // on the next line.
                presenter.onGetFootballEuropeDetail(mPreModel?.gameId ?: "")
                //拉取购买挡位
                presenter.onPublishRecommendArticleConfigEurope()
                // The price-tier block replaces the free-form price row for this type. This
                // matches createSubmitBean, which takes the money from mEuropeMoney rather than
                // from user_info when game_type is 3.
                findViewById<LinearLayout>(R.id.liEuropeBuyMoney).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvEuropeBuyMoneyHint).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.liBuyMoney).visibility = View.GONE
                setTitle("欧洲杯推荐")
            }

        }
    }

    /**
     * Fills the header and the bet modules for a football match; a null info leaves the screen
     * untouched. The Asian radio is checked before the group listener is attached, so that check
     * does not fire the listener. onFootballAsia is therefore called directly to build the default
     * tab.
     */
    override fun onFillFootballInfo(info: RecommendInfoBean?) {
        if (info != null) {
            findViewById<TextView>(R.id.gtime).text = info.game_info?.gtime?.toLong()?.toDate()
            // An empty name list leaves the name blank.
            findViewById<TextView>(R.id.home_team_name).text = info.game_info?.home_team_name?.getOrNull(0) ?: ""
            findViewById<TextView>(R.id.away_team_name).text = info.game_info?.away_team_name?.getOrNull(0) ?: ""
            // The channel check only decides whether the coin-unit suffix is appended; the number
            // shown is the same either way.
            if (APkUtils.isHideForChannel(this)) {
                findViewById<TextView>(R.id.coinValue).text = "${info.user_info?.money}"
            } else {
                findViewById<TextView>(R.id.coinValue).text = "${info.user_info?.money}球币"
            }
            // Unless is_betting is exactly "1", the European radio cannot be tapped. The European
            // module then stays hidden and only Asian picks are possible.
            findViewById<RadioButton>(R.id.recommend_europe).isClickable = info.game_info?.is_betting == "1"
            findViewById<RadioButton>(R.id.recommend_asia).isChecked = true
            onFootballAsia(info)
            // Each tab switch reruns the matching fill method, which resets checked and clickable
            // state and re-wires every listener, btnCommit included. After a switch to European,
            // the commit listener overwrites play_type and chose_side with the European pick.
            // Switching back restores the Asian commit listener.
            findViewById<RadioGroup>(R.id.recommend_check).setOnCheckedChangeListener { group, checkedId ->
                when(checkedId) {
                    R.id.recommend_asia -> {
                        findViewById<LinearLayout>(R.id.asia_module).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.europe_module).visibility = View.GONE
                        onFootballAsia(info)
                    }
                    R.id.recommend_europe -> {
                        findViewById<LinearLayout>(R.id.asia_module).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.europe_module).visibility = View.VISIBLE
                        onFootballEurope(info)
                    }
                }
            }
            // Prefills the title from the names just displayed: home "A" and away "B" give "AvsB".
            // Anything the user typed earlier is replaced each time info arrives.
            findViewById<EditText>(R.id.input_title).setText("${findViewById<TextView>(R.id.home_team_name).text}vs${findViewById<TextView>(R.id.away_team_name).text}")
        }
    }

    /**
     * Fills the Asian handicap and over/under rows for football and wires their clicks. rangqiu
     * and daxiao report an earlier pick: "0" leaves the pair open, while "1" or "-1" locks the
     * pair with the home or away side checked. Any other value, null included, leaves the pair's
     * clickable and checked state as it was.
     */
    private fun onFootballAsia(model: RecommendInfoBean?) {
        if (model != null) {
            findViewById<TextView>(R.id.asia_handcp_let).setBackgroundColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.asia_handcp_size).setBackgroundColor(Color.parseColor("#ffffff"))
            //亚盘详情
            findViewById<RadioButton>(R.id.asia_home_let).text = "主${model.game_info?.odds?.home_ya}"
            findViewById<TextView>(R.id.asia_handcp_let).text = "${model.game_info?.odds?.handcp_ya}"
            findViewById<RadioButton>(R.id.asia_away_let).text = "客${model.game_info?.odds?.away_ya}"

            findViewById<RadioButton>(R.id.asia_home_size).text = "大${model.game_info?.odds?.home_da}"
            findViewById<TextView>(R.id.asia_handcp_size).text = model.game_info?.odds?.handcp_da
            findViewById<RadioButton>(R.id.asia_away_size).text = "小${model.game_info?.odds?.away_da}"

            when (model.user_info?.rangqiu) { //让球信息
                "0" -> {
                    onEnableAsiaLet(true)
                    onUncheckAsiaLetAll()
                }
                "1" -> {
                    onEnableAsiaLet(false)
                    onUncheckAsiaLetAll()
                    findViewById<RadioButton>(R.id.asia_home_let).isChecked = true
                }
                "-1" -> {
                    onEnableAsiaLet(false)
                    onUncheckAsiaLetAll()
                    findViewById<RadioButton>(R.id.asia_away_let).isChecked = true
                }
            }

            when (model.user_info?.daxiao) { //大小信息
                "0" -> {
                    onEnableAsiaSize(true)
                    onUncheckAsiaSizeAll()
                }
                "1" -> {
                    onEnableAsiaSize(false)
                    onUncheckAsiaSizeAll()
                    findViewById<RadioButton>(R.id.asia_home_size).isChecked = true
                }
                "-1" -> {
                    onEnableAsiaSize(false)
                    onUncheckAsiaSizeAll()
                    findViewById<RadioButton>(R.id.asia_away_size).isChecked = true
                }

            }

            // Listeners go only to buttons still clickable after the lock step, so a locked side
            // can never change the type/side fields. Each handler records its pick and then clears
            // checks. If the other pair is open too, both pairs are cleared, so only one pick
            // exists in the module. If the other pair is locked, only this pair is cleared and the
            // locked pick stays visible. Example: daxiao "1" locks over; tapping the home handicap
            // sets type 1, side 1 and leaves over checked.
            if (findViewById<RadioButton>(R.id.asia_home_let).isClickable) {
                findViewById<RadioButton>(R.id.asia_home_let).setOnClickListener {
                    mAsiaType = 1
                    mAsiaSide = 1
                    if (findViewById<RadioButton>(R.id.asia_home_size).isClickable && findViewById<RadioButton>(R.id.asia_away_size).isClickable) { //大小可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaLetAll() //选择让球
                    }
                    findViewById<RadioButton>(R.id.asia_home_let).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.asia_away_let).isClickable) {
                findViewById<RadioButton>(R.id.asia_away_let).setOnClickListener {
                    mAsiaType = 1
                    mAsiaSide = -1
                    if (findViewById<RadioButton>(R.id.asia_home_size).isClickable && findViewById<RadioButton>(R.id.asia_away_size).isClickable) { //大小可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaLetAll() //选择让球
                    }
                    findViewById<RadioButton>(R.id.asia_away_let).isChecked = true
                }
            }
            // The over/under handlers mirror the handicap ones, writing type -1. They test the
            // handicap pair's clickability to decide what to clear.
            if (findViewById<RadioButton>(R.id.asia_home_size).isClickable) {
                findViewById<RadioButton>(R.id.asia_home_size).setOnClickListener {
                    mAsiaType = -1
                    mAsiaSide = 1
                    if (findViewById<RadioButton>(R.id.asia_home_let).isClickable && findViewById<RadioButton>(R.id.asia_away_let).isClickable) { //让球可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaSizeAll()
                    }
                    findViewById<RadioButton>(R.id.asia_home_size).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.asia_away_size).isClickable) {
                findViewById<RadioButton>(R.id.asia_away_size).setOnClickListener {
                    mAsiaType = -1
                    mAsiaSide = -1
                    if (findViewById<RadioButton>(R.id.asia_home_let).isClickable && findViewById<RadioButton>(R.id.asia_away_let).isClickable) { //让球可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaSizeAll()
                    }
                    findViewById<RadioButton>(R.id.asia_away_size).isChecked = true
                }
            }

            // Price field visibility comes from money. A blank value leaves the field's current
            // visibility, "0" parses to 0.0 and hides it, and "8" shows it. Money must parse as a
            // number here. The is_super test runs afterwards and shows the field for super users
            // whatever money says.
            if (!model.user_info?.money.isNullOrBlank()) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    if (model.user_info?.money!!.toDouble() > 0) View.VISIBLE else View.GONE
            }
            if (TextUtils.equals("1", model.user_info?.is_super)) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    View.VISIBLE
            }
            // The checkbox starts unclickable on every call and becomes tappable only when
            // super_num is not 0. A super_num of 0 also forces it unchecked, so createSubmitBean
            // then sends is_super 0.
            findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
            if (model?.user_info?.super_num == 0) {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
            } else {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = true
                // The box toggles before this listener runs, so isChecked is already the new
                // state. A non-expert's tap is undone and a dialog is shown. For an expert,
                // checking shows super_money only when is_super is "1" and money otherwise, while
                // unchecking always shows money. For types other than 3, this is the same amount
                // createSubmitBean sends.
                findViewById<CheckBox>(R.id.joinUnionCheckbox).setOnClickListener {
                    if (model?.user_info?.is_expert == "1") {
                        if (findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked) {
                            if (model?.user_info?.is_super == "1") {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.super_money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.super_money}球币"
                                }
                            } else {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                                }
                            }
                        } else {
                            if (APkUtils.isHideForChannel(this)) {
                                findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                            } else {
                                findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                            }

                        }
                    } else {
                        findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
                        showSuperRaceDialog()
                    }
                }
            }
            // Asian submit: the bean keeps the type and side that createSubmitBean copies from the
            // Asian fields.
            findViewById<Button>(R.id.btnCommit).setOnClickListener {
                val submitInfo = createSubmitBean(model)
                goSubmit(submitInfo)
            }
        }
    }
    //非专家勾选加入时弹出的提示框
    private fun showSuperRaceDialog() {
        // A new dialog is built on each call and cannot be dismissed by tapping outside. If any
        // setter returns null, the following calls, show included, are skipped.
        GeneralDialogFragment()
            .setLayoutId(R.layout.item_publish_editor_super_dialog)
            ?.setConvertListener(SuperRaceDialogListener(this))
            ?.setOutCancel(false)
            ?.show(supportFragmentManager)
    }

    private fun onUncheckAsiaLetAll() {
        findViewById<RadioButton>(R.id.asia_home_let).isChecked = false
        findViewById<RadioButton>(R.id.asia_away_let).isChecked = false
    }

    private fun onUncheckAsiaSizeAll() {
        findViewById<RadioButton>(R.id.asia_home_size).isChecked = false
        findViewById<RadioButton>(R.id.asia_away_size).isChecked = false
    }

    /**
     * Clickable, not enabled, is the lock flag. The fill methods read isClickable to decide which
     * buttons get listeners and, inside the handlers, what to clear. isEnableSubmit reads it to
     * tell a fully recommended match from a missing pick.
     */
    private fun onEnableAsiaLet(isEnable: Boolean) {
        findViewById<RadioButton>(R.id.asia_home_let).isClickable = isEnable
        findViewById<RadioButton>(R.id.asia_away_let).isClickable = isEnable
    }

    private fun onEnableAsiaSize(isEnable: Boolean) {
        findViewById<RadioButton>(R.id.asia_home_size).isClickable = isEnable
        findViewById<RadioButton>(R.id.asia_away_size).isClickable = isEnable
    }

    /**
     * Fills the European win/draw/lose and handicap rows for football. bet and bet_rangqiu lock
     * rows the way rangqiu does, but with three sides, and "0" here locks the draw column. Only
     * null opens a row; any other unmatched value leaves the row's state as it was.
     */
    private fun onFootballEurope(model: RecommendInfoBean?) {
        if (model != null) {
            //欧赛数据
            findViewById<RadioButton>(R.id.europe_home_jing).text = "胜${model.game_info?.bet_odds?.sheng}"
            findViewById<RadioButton>(R.id.europe_handcp_jing).text = "平${model.game_info?.bet_odds?.ping}"
            findViewById<RadioButton>(R.id.europe_away_jing).text = "负${model.game_info?.bet_odds?.fu}"
            findViewById<RadioButton>(R.id.europe_home_let).text = "胜${model.game_info?.bet_odds?.rang_sheng}"
            findViewById<RadioButton>(R.id.europe_handcp_let).text = "平${model.game_info?.bet_odds?.rang_ping}"
            findViewById<RadioButton>(R.id.europe_away_let).text = "负${model.game_info?.bet_odds?.rang_fu}"

            when(model?.user_info?.bet) { // 胜平负
                "1" -> {
                    onEnableEuropeJing(false)
                    onUncheckEuropeJingAll()
                    findViewById<RadioButton>(R.id.europe_home_jing).isChecked = true
                }
                "0" -> {
                    onEnableEuropeJing(false)
                    onUncheckEuropeJingAll()
                    findViewById<RadioButton>(R.id.europe_handcp_jing).isChecked = true
                }
                "-1" -> {
                    onEnableEuropeJing(false)
                    onUncheckEuropeJingAll()
                    findViewById<RadioButton>(R.id.europe_away_jing).isChecked = true
                }
                null -> {
                    onEnableEuropeJing(true)
                    onUncheckEuropeJingAll()
                }
            }

            when(model?.user_info?.bet_rangqiu) {
                "1" -> {
                    onEnableEuropeLet(false)
                    onUncheckEuropeLetAll()
                    findViewById<RadioButton>(R.id.europe_home_let).isChecked = true
                }
                "0" -> {
                    onEnableEuropeLet(false)
                    onUncheckEuropeLetAll()
                    findViewById<RadioButton>(R.id.europe_handcp_let).isChecked = true
                }
                "-1" -> {
                    onEnableEuropeLet(false)
                    onUncheckEuropeLetAll()
                    findViewById<RadioButton>(R.id.europe_away_let).isChecked = true
                }
                null -> {
                    onEnableEuropeLet(true)
                    onUncheckEuropeLetAll()
                }

            }
            // These handlers use the same exclusivity as the Asian ones, but a row counts as open
            // only when all three of its buttons are clickable. Picks in this row record type 2.
            if (findViewById<RadioButton>(R.id.europe_home_jing).isClickable) {
                findViewById<RadioButton>(R.id.europe_home_jing).setOnClickListener {
                    mEuropeType = 2
                    mEuropeSide = 1
                    if (findViewById<RadioButton>(R.id.europe_home_let).isClickable && findViewById<RadioButton>(R.id.europe_handcp_let).isClickable&& findViewById<RadioButton>(R.id.europe_away_let).isClickable) { //让球可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeJingAll()
                    }
                    findViewById<RadioButton>(R.id.europe_home_jing).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.europe_handcp_jing).isClickable) {
                findViewById<RadioButton>(R.id.europe_handcp_jing).setOnClickListener {
                    mEuropeType = 2
                    mEuropeSide = 0
                    if (findViewById<RadioButton>(R.id.europe_home_let).isClickable && findViewById<RadioButton>(R.id.europe_handcp_let).isClickable&& findViewById<RadioButton>(R.id.europe_away_let).isClickable) { //让球可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeJingAll()
                    }
                    findViewById<RadioButton>(R.id.europe_handcp_jing).isChecked = true

                }
            }
            if (findViewById<RadioButton>(R.id.europe_away_jing).isClickable) {
                findViewById<RadioButton>(R.id.europe_away_jing).setOnClickListener {
                    mEuropeType = 2
                    mEuropeSide = -1
                    if (findViewById<RadioButton>(R.id.europe_home_let).isClickable && findViewById<RadioButton>(R.id.europe_handcp_let).isClickable&& findViewById<RadioButton>(R.id.europe_away_let).isClickable) { //让球可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeJingAll()
                    }
                    findViewById<RadioButton>(R.id.europe_away_jing).isChecked = true
                }
            }
            // Handicap-row picks record type -2, with side 0 for the draw column, and clear
            // according to the win/draw/lose row's clickability.
            if (findViewById<RadioButton>(R.id.europe_home_let).isClickable) {
                findViewById<RadioButton>(R.id.europe_home_let).setOnClickListener {
                    mEuropeType = -2
                    mEuropeSide = 1
                    if (findViewById<RadioButton>(R.id.europe_home_jing).isClickable && findViewById<RadioButton>(R.id.europe_handcp_jing).isClickable&& findViewById<RadioButton>(R.id.europe_away_jing).isClickable) { //胜平负可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeLetAll()
                    }
                    findViewById<RadioButton>(R.id.europe_home_let).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.europe_handcp_let).isClickable) {
                findViewById<RadioButton>(R.id.europe_handcp_let).setOnClickListener {
                    mEuropeType = -2
                    mEuropeSide = 0
                    if (findViewById<RadioButton>(R.id.europe_home_jing).isClickable && findViewById<RadioButton>(R.id.europe_handcp_jing).isClickable&& findViewById<RadioButton>(R.id.europe_away_jing).isClickable) { //胜平负可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeLetAll()
                    }
                    findViewById<RadioButton>(R.id.europe_handcp_let).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.europe_away_let).isClickable) {
                findViewById<RadioButton>(R.id.europe_away_let).setOnClickListener {
                    mEuropeType = -2
                    mEuropeSide = -1
                    if (findViewById<RadioButton>(R.id.europe_home_jing).isClickable && findViewById<RadioButton>(R.id.europe_handcp_jing).isClickable&& findViewById<RadioButton>(R.id.europe_away_jing).isClickable) { //胜平负可执行选择
                        onUncheckEuropeJingAll()
                        onUncheckEuropeLetAll()
                    } else {
                        onUncheckEuropeLetAll()
                    }
                    findViewById<RadioButton>(R.id.europe_away_let).isChecked = true
                }
            }

            // Repeats the price-field and checkbox set-up of onFootballAsia, so whichever tab was
            // filled last decides both.
            if (!model.user_info?.money.isNullOrBlank()) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    if (model.user_info?.money!!.toDouble() > 0) View.VISIBLE else View.GONE
            }
            if (TextUtils.equals("1", model.user_info?.is_super)) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    View.VISIBLE
            }
            findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
            if (model?.user_info?.super_num == 0) {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
            } else {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = true
                findViewById<CheckBox>(R.id.joinUnionCheckbox).setOnClickListener {
                    if (model?.user_info?.is_expert == "1") {
                        if (findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked) {
                            if (model?.user_info?.is_super == "1") {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.super_money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.super_money}球币"
                                }
                            } else {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                                }
                            }
                        } else {
                            if (APkUtils.isHideForChannel(this)) {
                                findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                            } else {
                                findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                            }
                        }
                    } else {
                        findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
                        showSuperRaceDialog()
                    }
                }
            }
            // createSubmitBean fills play_type and chose_side from the Asian fields, so they are
            // replaced here with the European pick before validation. Example: after a tap on the
            // handicap draw button, the bean carries type -2, side 0.
            findViewById<Button>(R.id.btnCommit).setOnClickListener {
                val submitInfo = createSubmitBean(model)
                submitInfo.play_type = mEuropeType
                submitInfo.chose_side = mEuropeSide
                goSubmit(submitInfo)
            }
        }
    }

    private fun onUncheckEuropeJingAll() {
        findViewById<RadioButton>(R.id.europe_home_jing).isChecked = false
        findViewById<RadioButton>(R.id.europe_handcp_jing).isChecked = false
        findViewById<RadioButton>(R.id.europe_away_jing).isChecked = false
    }

    private fun onUncheckEuropeLetAll() {
        findViewById<RadioButton>(R.id.europe_home_let).isChecked = false
        findViewById<RadioButton>(R.id.europe_handcp_let).isChecked = false
        findViewById<RadioButton>(R.id.europe_away_let).isChecked = false
    }

    private fun onEnableEuropeJing(isEnable: Boolean) {
        findViewById<RadioButton>(R.id.europe_home_jing).isClickable = isEnable
        findViewById<RadioButton>(R.id.europe_handcp_jing).isClickable = isEnable
        findViewById<RadioButton>(R.id.europe_away_jing).isClickable = isEnable
    }

    private fun onEnableEuropeLet(isEnable: Boolean) {
        findViewById<RadioButton>(R.id.europe_home_let).isClickable = isEnable
        findViewById<RadioButton>(R.id.europe_handcp_let).isClickable = isEnable
        findViewById<RadioButton>(R.id.europe_away_let).isClickable = isEnable
    }

    /**
     * Basketball header: a name containing a bracket keeps only the text before the first "[". So
     * "Team[1]" gives "Team", and a name starting with "[" gives an empty label. An empty or null
     * list leaves the label's previous text. No tab listener is set, because onInit hides the
     * switch for this type.
     */
    override fun onFillBasketballInfo(info: RecommendInfoBean?) {
        if (info != null) {
            findViewById<TextView>(R.id.gtime).text = info.game_info?.gtime?.toLong()?.toDate()
            if (!info.game_info?.home_team_name.isNullOrEmpty()) {
                if (info.game_info?.home_team_name!![0].indexOf("[") != -1) {
                    findViewById<TextView>(R.id.home_team_name).text = info.game_info?.home_team_name?.get(0)!!.split("[")[0]
                } else {
                    findViewById<TextView>(R.id.home_team_name).text = info.game_info?.home_team_name?.get(0) ?: "--"
                }
            }

            if (!info.game_info?.away_team_name.isNullOrEmpty()) {
                if (info.game_info?.away_team_name!![0].indexOf("[") != -1) {
                    findViewById<TextView>(R.id.away_team_name).text = info.game_info?.away_team_name?.get(0)!!.split("[")[0]
                } else {
                    findViewById<TextView>(R.id.away_team_name).text = info.game_info?.away_team_name?.get(0) ?: "--"
                }
            }
            if (APkUtils.isHideForChannel(this)) {
                findViewById<TextView>(R.id.coinValue).text = "${info.user_info?.money}"
            } else {
                findViewById<TextView>(R.id.coinValue).text = "${info.user_info?.money}球币"
            }
            onBasketball(info)
            findViewById<EditText>(R.id.input_title).setText("${findViewById<TextView>(R.id.home_team_name).text}vs${findViewById<TextView>(R.id.away_team_name).text}")
        }
    }

    /**
     * Runs the same steps as onFootballAsia: lock codes, exclusivity rules, price field, union
     * checkbox and the Asian commit listener. The checkbox's tap handling still runs, but
     * createSubmitBean sends is_super 0 for game type 2 whatever the box shows.
     */
    private fun onBasketball(model: RecommendInfoBean?) {
        if (model != null) {
            findViewById<TextView>(R.id.asia_handcp_let).setBackgroundColor(Color.parseColor("#ffffff"))
            findViewById<TextView>(R.id.asia_handcp_size).setBackgroundColor(Color.parseColor("#ffffff"))
            //亚盘详情
            findViewById<RadioButton>(R.id.asia_home_let).text = "主${model.game_info?.odds?.home_ya}"
            findViewById<TextView>(R.id.asia_handcp_let).text = "${model.game_info?.odds?.handcp_ya}"
            findViewById<RadioButton>(R.id.asia_away_let).text = "客${model.game_info?.odds?.away_ya}"

            findViewById<RadioButton>(R.id.asia_home_size).text = "大${model.game_info?.odds?.home_da}"
            findViewById<TextView>(R.id.asia_handcp_size).text = model.game_info?.odds?.handcp_da
            findViewById<RadioButton>(R.id.asia_away_size).text = "小${model.game_info?.odds?.away_da}"

            when (model.user_info?.rangqiu) { //让球信息
                "0" -> {
                    onEnableAsiaLet(true)
                    onUncheckAsiaLetAll()
                }
                "1" -> {
                    onEnableAsiaLet(false)
                    onUncheckAsiaLetAll()
                    findViewById<RadioButton>(R.id.asia_home_let).isChecked = true
                }
                "-1" -> {
                    onEnableAsiaLet(false)
                    onUncheckAsiaLetAll()
                    findViewById<RadioButton>(R.id.asia_away_let).isChecked = true
                }
            }

            when (model.user_info?.daxiao) { //大小信息
                "0" -> {
                    onEnableAsiaSize(true)
                    onUncheckAsiaSizeAll()
                }
                "1" -> {
                    onEnableAsiaSize(false)
                    onUncheckAsiaSizeAll()
                    findViewById<RadioButton>(R.id.asia_home_size).isChecked = true
                }
                "-1" -> {
                    onEnableAsiaSize(false)
                    onUncheckAsiaSizeAll()
                    findViewById<RadioButton>(R.id.asia_away_size).isChecked = true
                }

            }

            if (findViewById<RadioButton>(R.id.asia_home_let).isClickable) {
                findViewById<RadioButton>(R.id.asia_home_let).setOnClickListener {
                    mAsiaType = 1
                    mAsiaSide = 1
                    if (findViewById<RadioButton>(R.id.asia_home_size).isClickable && findViewById<RadioButton>(R.id.asia_away_size).isClickable) { //大小可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaLetAll() //选择让球
                    }
                    findViewById<RadioButton>(R.id.asia_home_let).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.asia_away_let).isClickable) {
                findViewById<RadioButton>(R.id.asia_away_let).setOnClickListener {
                    mAsiaType = 1
                    mAsiaSide = -1
                    if (findViewById<RadioButton>(R.id.asia_home_size).isClickable && findViewById<RadioButton>(R.id.asia_away_size).isClickable) { //大小可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaLetAll() //选择让球
                    }
                    findViewById<RadioButton>(R.id.asia_away_let).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.asia_home_size).isClickable) {
                findViewById<RadioButton>(R.id.asia_home_size).setOnClickListener {
                    mAsiaType = -1
                    mAsiaSide = 1
                    if (findViewById<RadioButton>(R.id.asia_home_let).isClickable && findViewById<RadioButton>(R.id.asia_away_let).isClickable) { //让球可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaSizeAll()
                    }
                    findViewById<RadioButton>(R.id.asia_home_size).isChecked = true
                }
            }
            if (findViewById<RadioButton>(R.id.asia_away_size).isClickable) {
                findViewById<RadioButton>(R.id.asia_away_size).setOnClickListener {
                    mAsiaType = -1
                    mAsiaSide = -1
                    if (findViewById<RadioButton>(R.id.asia_home_let).isClickable && findViewById<RadioButton>(R.id.asia_away_let).isClickable) { //让球可执行选择
                        onUncheckAsiaLetAll()
                        onUncheckAsiaSizeAll()
                    } else {
                        onUncheckAsiaSizeAll()
                    }
                    findViewById<RadioButton>(R.id.asia_away_size).isChecked = true
                }
            }

            // As in onFootballAsia, money must be numeric when not blank. The is_super test that
            // follows can only make the field visible.
            if (!model.user_info?.money.isNullOrBlank()) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    if (model.user_info?.money!!.toDouble() > 0) View.VISIBLE else View.GONE
            }
            if (TextUtils.equals("1", model.user_info?.is_super)) {
                findViewById<EditText>(R.id.pay_input_content).visibility =
                    View.VISIBLE
            }
            findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
            if (model?.user_info?.super_num == 0) {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = false
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
            } else {
                findViewById<CheckBox>(R.id.joinUnionCheckbox).isClickable = true
                findViewById<CheckBox>(R.id.joinUnionCheckbox).setOnClickListener {
                    if (model?.user_info?.is_expert == "1") {
                        if (findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked) {
                            if (model?.user_info?.is_super == "1") {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.super_money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.super_money}球币"
                                }
                            } else {
                                if (APkUtils.isHideForChannel(this)) {
                                    findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                                } else {
                                    findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                                }
                            }
                        } else {
                            if (APkUtils.isHideForChannel(this)) {
                                findViewById<TextView>(R.id.coinValue).text = model?.user_info?.money
                            } else {
                                findViewById<TextView>(R.id.coinValue).text = "${model?.user_info?.money}球币"
                            }

                        }
                    } else {
                        findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked = false
                        showSuperRaceDialog()
                    }
                }
            }
            // Submits the Asian pick as is; basketball has no European override.
            findViewById<Button>(R.id.btnCommit).setOnClickListener {
                val submitInfo = createSubmitBean(model)
                goSubmit(submitInfo)
            }
        }
    }

    /**
     * Builds the submit bean from the inputs, the launch model and the stored picks, without
     * validating anything. A missing gameType becomes 1. When AccountUtil returns no user,
     * member_id becomes the text "null", because Kotlin's toString on a null receiver returns
     * that.
     */
    fun createSubmitBean(model: RecommendInfoBean?): PRABean {
        val title = findViewById<EditText>(R.id.input_title).text.toString()
        val content = findViewById<EditText>(R.id.input_content).text.toString()
        val moneyContent = findViewById<EditText>(R.id.pay_input_content).text.toString()
        val userInfo = AccountUtil.getUserInfo(onGetContext())

        val submitBean = PRABean()
        submitBean.game_type = mPreModel?.gameType ?: 1
        submitBean.game_id = mPreModel?.gameId ?: ""
        submitBean.member_id = userInfo?.id.toString()
        submitBean.title = title
        submitBean.content = content
        submitBean.pay_content = moneyContent

        // is_super follows the checkbox for every type except basketball (type 2), which always
        // sends 0.
        if (submitBean.game_type != 2) { // 除去篮球
            if (findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked) {
                submitBean.is_super = 1
            } else {
                submitBean.is_super = 0
            }
        } else {
            submitBean.is_super = 0
        }

        // For types other than 3, super_money is sent only when both the checkbox and the user's
        // is_super are set; otherwise money is sent, or an empty string if it is missing. Example:
        // box checked, is_super "0", money "20" gives "20". Type 3 takes mEuropeMoney instead.
        if (submitBean.game_type != 3) {
            submitBean.money = if (submitBean.is_super == 1 && model?.user_info?.is_super == "1") {
                model?.user_info?.super_money ?: ""
            } else {
                model?.user_info?.money ?: ""
            }
        } else {
            submitBean.money = mEuropeMoney
        }

        // Always the Asian pick; the European commit listener replaces both values after this
        // returns.
        submitBean.play_type = mAsiaType
        submitBean.chose_side = mAsiaSide

        return submitBean
    }

    /**
     * Only a bean that passes isEnableSubmit is sent. Type 3 goes to the European endpoint, and
     * every other type, including a missing model read as 0, goes to the regular one. A failed
     * check only shows a toast.
     */
    private fun goSubmit(submitBean: PRABean) {
        if (isEnableSubmit(submitBean)) {
            if (mPreModel?.gameType ?: 0 != 3) {
                presenter.onSubmit(submitBean)
            } else {
                presenter.onSubmitEurope(submitBean)
            }
        }
    }

    /**
     * Checks run in order; the first failure shows its toast and returns false.
     */
    fun isEnableSubmit(infos: PRABean): Boolean {
        // Both fields still at 10 means no pick was made. If all four Asian buttons are locked,
        // the toast says the match has already been fully recommended. Otherwise it asks the user
        // to choose a play and a side.
        if (infos.play_type == 10 && infos.chose_side == 10) {
            if (!findViewById<RadioButton>(R.id.asia_home_let).isClickable &&
                    !findViewById<RadioButton>(R.id.asia_away_let).isClickable &&
                    !findViewById<RadioButton>(R.id.asia_home_size).isClickable &&
                    !findViewById<RadioButton>(R.id.asia_away_size).isClickable) {
                onShowToastShort("本场赛事已经推荐完毕")
            } else {
                onShowToastShort("请选择推荐赛事玩法和推荐方向")
            }
            return false
        }

        if (TextUtils.isEmpty(infos.title)) {
            onShowToastShort("请输入标题")
            return false
        }

        // A post is free when money is blank or exactly "0". Free posts are judged by content and
        // paid ones by pay_content. The test compares text, so "0.0" counts as paid.
        val isFreePost = if (infos?.money.isNullOrBlank() || infos?.money == "0") true else false
        val inputContent = if (isFreePost) {
            infos.content
        } else {
            infos.pay_content
        }
        // The 200-character minimum applies only to paid posts with the union box checked.
        // Example: money "10", box checked and 150 characters of pay_content fail. With money "0"
        // the post passes whatever the content length.
        if (findViewById<CheckBox>(R.id.joinUnionCheckbox).isChecked) {
            if (isFreePost == false && inputContent.length < 200) {
                onShowToastShort("发布内容过短！！")
                return false
            }
        }

        // Type 3 also requires a chosen price. A paid post additionally needs a non-empty
        // pay_content, even when the box is unchecked. Since type 3 money comes from mEuropeMoney,
        // an empty price stops here, before the paid-content test.
        if (mPreModel?.gameType == 3) {
            if (infos?.money.isNullOrEmpty()) {
                onShowToastShort("请选择球币！！")
                return false
            }

            if (isFreePost == false && inputContent.isEmpty()) {
                onShowToastShort("发布内容过短！！")
                return false
            }
        }

        return true
    }

    /**
     * On success, shows a toast and finishes the activity 1000 ms later through a Handler on the
     * calling thread's looper. On failure, this method does nothing.
     */
    override fun onPublishComplete(isSuccess: Boolean) {
        if (isSuccess) {
            onShowToastShort("发布成功")
            Handler().postDelayed({
                finish()
            }, 1000)
        }
    }

    /**
     * Clears the group first, so a repeated callback does not stack duplicate options. Each tier
     * becomes a RadioButton added to rgEuropeBuyMoney, and the RadioGroup keeps one of them
     * checked at a time. The tier's bean and this activity go to an EuropeMoneyClickListener. A
     * null bean or list leaves the group empty.
     */
    override fun onPublishRecommendArticleConfigEuropeSuccess(bean: PublishRecommendEuropeConfigBean?) {
        findViewById<RadioGroup>(R.id.rgEuropeBuyMoney).removeAllViews()
        bean?.moneys?.forEachIndexed { index, moneyBean ->
            val rb = RadioButton(this)
            rb.text = "${moneyBean.money}球币"
            // 5 dp of padding before the text and 10 dp after it, converted to pixels for this
            // screen.
            rb.setPadding(ScreenUtil.dip2px(this, 5f), 0, ScreenUtil.dip2px(this, 10f), 0)
            rb.setOnClickListener(EuropeMoneyClickListener(moneyBean, this))
            rb.setTextSize(14f)
            rb.setTextColor(resources.getColor(R.color.colorPrimary))
            rb.setButtonDrawable(R.drawable.button_circle_checkbox_selector)
            findViewById<RadioGroup>(R.id.rgEuropeBuyMoney).addView(rb)
        }
        // A null bean or remark leaves the hint with no text.
        findViewById<TextView>(R.id.tvEuropeBuyMoneyHint).text = bean?.remark
    }

    override fun onGetLayoutRes() = R.layout.activity_publish2_editor

    /**
     * Pairs a new presenter with this activity as its view.
     */
    override fun onGetPresenter(): IPublish2EditorAPresenter {
        return Publish2EditorAPresenterImpl(onGetContext(), this)
    }


}
