/*
 * Shows a paid recommendation's avatar, name, intro and price from a model passed in the intent,
 * lets the user choose a red packet on another screen, and submits payment through the presenter.
 * The red packet screen returns a value and an id to onActivityResult, which stores them in the
 * redCoin view and redId. The commit click reads both back, checks the price against the cached
 * user balance, and only then calls onRedCommit. The presenter reports through onPaySuccess. A
 * channel check decides whether amounts and toasts include the 球币 unit.
 */
package com.zalvatix.sports.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.model.RecommendPayModel
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendPayAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendPayAPresenter
import com.zalvatix.sports.view.inter.IRecommendPayAView

class RecommendPayActivity : BaseActivity<IRecommendPayAPresenter>(), IRecommendPayAView {
    private var mModel: RecommendPayModel? = null
    /**
     * Set only in onActivityResult from the "red_id" extra; it stays null until a packet is chosen
     * and is passed to onRedCommit as is.
     */
    private var redId: String? = null
    override fun onGetPresenter(): IRecommendPayAPresenter {
        return RecommendPayAPresenterImpl(App.context!!, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The extra key is the model class's simple name, so the launching screen must use the
        // same key. If it is missing, mModel is null and the header and price views are left
        // unfilled.
        mModel = intent.extras?.getSerializable(RecommendPayModel::class.java.simpleName) as RecommendPayModel?
        hideNavigator()
        setStatusBarWhite()
        setTitle("支付")

        mModel?.let {
            //加载头像
            Glide.with(onGetContext())
                .load(it.img)
                .apply(RequestOptions().circleCrop())
                .into(findViewById<ImageView>(R.id.headImage))
            //加载昵称
            val nicknameTxt: TextView = findViewById(R.id.nickname)
            nicknameTxt.text = it.name
            //加载简介
            val introTxt: TextView = findViewById(R.id.intro)
            introTxt.text = it.introduce

            // When isHideForChannel is true, amounts are shown bare without the unit; the same
            // switch is repeated for the toasts and the adjusted amount below.
            if (APkUtils.isHideForChannel(this)){
                findViewById<TextView>(R.id.ballCoin).text = "${it.money}"
                findViewById<TextView>(R.id.amountTxt).text = "${it.money}"
            } else{
                findViewById<TextView>(R.id.ballCoin).text = "${it.money}球币"
                findViewById<TextView>(R.id.amountTxt).text = "${it.money}球币"
            }

        }

        //用户协议与隐私协议
        findViewById<TextView>(R.id.user_agreement).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "userAgreement")
            startActivity(PrivacyAgreementActivity::class.java, bundle)
        }
        findViewById<TextView>(R.id.privacy_agreement).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "privacyAgreement")
            startActivity(PrivacyAgreementActivity::class.java, bundle)
        }

        findViewById<LinearLayout>(R.id.go_red_layout).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.should_pay_layout).visibility = View.VISIBLE

        // Request code 121 must match the check in onActivityResult, or the chosen packet is
        // ignored.
        findViewById<LinearLayout>(R.id.go_red_layout).setOnClickListener {
            //选择使用红包页
            startActivityForResult(SelectUseRedPacketActivity::class.java, 121)
        }

        findViewById<Button>(R.id.btnCommit).setOnClickListener {
            //调用支付接口
            val redCoinTxt: TextView = findViewById(R.id.redCoin)
            // This is whatever onActivityResult last wrote; blank means no red packet was chosen.
            val redCoin = redCoinTxt.text.toString()
            val cb_accept = findViewById<CheckBox>(R.id.cb_accept)
            val ischecked = cb_accept.isChecked

            if(ischecked){
                if (AccountUtil.isLogin(onGetContext())) {
                    // The balance is taken from the UserInfoBean cached in SPUtil under its class
                    // simple name, not fetched again here.
                    val balls = SPUtil.getValue(
                        this,
                        UserInfoBean::class.java.simpleName,
                        UserInfoBean::class.java
                    )
                    // Payment needs both price and balance to be non-blank. If only the price is
                    // blank, the click does nothing at all.
                    if (!mModel?.money.isNullOrBlank() && !balls?.ball_coin.isNullOrBlank()) {
                        // Without a packet, the full price is compared to the balance: price 10
                        // with balance 8 shows the recharge toast, while balance 12 commits with
                        // false as the last argument.
                        if (redCoin.isNullOrBlank()) {
                            //没有红包，直接拿球币去支付
                            if (mModel?.money!!.toDouble() > balls?.ball_coin!!.toDouble()) {
                                if (APkUtils.isHideForChannel(this)){
                                    onShowToastShort("请及时充值")
                                }else{
                                    onShowToastShort("您拥有的球币不足，请及时充值")

                                }

                            } else presenter?.onRedCommit(mModel?.article_id,mModel?.ballType,redId,false)
                        } else {
                            //红包抵扣后拿球币去支付
                            if (mModel?.money!!.toDouble() - redCoin.toDouble() > balls?.ball_coin!!.toDouble()) {
                                // Reached when price minus packet exceeds the balance, e.g. 10 - 3
                                // = 7 against a balance of 5. With a balance of 8 the else branch
                                // commits with true.
                                if (APkUtils.isHideForChannel(this)){
                                    onShowToastShort("请及时充值")
                                }else{
                                    onShowToastShort("您拥有的球币不足，请及时充值")

                                }
                            } else presenter?.onRedCommit(mModel?.article_id,mModel?.ballType,redId,true)

                        }
                    } else if (balls?.ball_coin.isNullOrBlank()) {
                        if (APkUtils.isHideForChannel(this)) {
                            onShowToastShort("请及时充值")
                        } else{
                            onShowToastShort("您拥有的球币不足，请及时充值")
                        }
                    }
                } else {
                    // The click handler ends here, so the user must tap again after logging in.
                    startActivity(LoginActivity::class.java)
                }
            }else{
                onShowToastShort("请确定已同意球频道用户协议")
            }



        }


    }

    /**
     * A null result shows nothing. Only true closes the screen; false keeps it open for another
     * try.
     */
    override fun onPaySuccess(isPaySuccess: Boolean?) {
        if(isPaySuccess == true){
            //支付成功
            onShowToastShort("支付成功")
            finish()
        }else if(isPaySuccess == false){
            onShowToastShort("支付失败，请重新支付！！")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful return from the red packet screen that carries data.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
            val redValue : String? = data.getStringExtra("red_value")
            // Overwritten even when the extra is absent, which resets redId to null.
            redId = data.getStringExtra("red_id")
            val redCoinTxt = findViewById<TextView>(R.id.redCoin)
            // Written before the price check so the commit click sees the new packet even when the
            // price is blank.
            redCoinTxt.text = redValue
            if(mModel?.money.isNullOrBlank()) return
            if (redValue.isNullOrBlank()){
                if (APkUtils.isHideForChannel(this)){
                    findViewById<TextView>(R.id.amountTxt).text = ("${mModel?.money}")

                }else{
                    findViewById<TextView>(R.id.amountTxt).text = ("${mModel?.money}球币")

                }
            } else {
                // A packet larger than the price clamps the shown amount to zero. An equal packet
                // goes to the else branch and shows 0.0.
                if (redValue.toDouble() > mModel?.money!!.toDouble()){
                    if (APkUtils.isHideForChannel(this)){
                        findViewById<TextView>(R.id.amountTxt).text = "0.00"
                    }else{
                        findViewById<TextView>(R.id.amountTxt).text = "0.00球币"
                    }
                }else{
                    if (APkUtils.isHideForChannel(this)){
                        // The difference is formatted by Double.toString, so 10 - 3 shows 7.0, not
                        // the two decimals used for the clamped case.
                        findViewById<TextView>(R.id.amountTxt).text = "${mModel?.money!!.toDouble() - redValue.toDouble()}"
                    }else{
                        findViewById<TextView>(R.id.amountTxt).text = "${mModel?.money!!.toDouble() - redValue.toDouble()}球币"

                    }
                }

            }
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_recommend_pay
    }
}
