/*
 * Shows a paid article's author image, name, introduction and price from a BuyArticleModel passed
 * in the launching intent, and lets the user pay for it from their coin balance. The pay button
 * checks, in order, that the agreement box is ticked, that the user is logged in, and that the
 * stored balance covers the price, before handing the article id to the presenter. The presenter
 * answers through onPaySuccess, which closes the screen on success. The two agreement links open
 * PrivacyAgreementActivity with a "type" extra naming which text to show.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.model.BuyArticleModel
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.BuyArticleAPresenterImpl
import com.zalvatix.sports.presenter.inter.IBuyArticleAPresenter
import com.zalvatix.sports.view.inter.IBuyArticleAView

/**
 * 购买文章
 */
class BuyArticleActivity : BaseActivity<IBuyArticleAPresenter>(),IBuyArticleAView {

    /**
     * Null when the intent carried no model under its key; then the header views stay unfilled and
     * a pay tap never reaches the presenter.
     */
    private var mModel: BuyArticleModel? = null

    override fun onGetPresenter(): IBuyArticleAPresenter {
        return BuyArticleAPresenterImpl(onGetContext(), this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_buy_article
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The key is the model's simple class name, so the launching screen must put the extra
        // under that same key; a missing extra gives null.
        mModel = intent.extras?.getSerializable(BuyArticleModel::class.java.simpleName) as BuyArticleModel?
        hideNavigator()
        setStatusBarWhite()
        setTitle("支付")
        mModel?.let { info ->
            Glide.with(onGetContext()).load(info.img).apply(RequestOptions().circleCrop()).into(findViewById<ImageView>(R.id.headImage))
            findViewById<TextView>(R.id.nickname).text = info.name
            findViewById<TextView>(R.id.intro).text = info.introduce
            // Both branches show the same amount; only the else branch appends the currency
            // suffix, so a price of 30 shows as either 30 or 30球币.
            if (APkUtils.isHideForChannel(this)) {
                findViewById<TextView>(R.id.ballCoin).text = mModel!!.money.toString()
                findViewById<TextView>(R.id.amountTxt).text = mModel!!.money.toString()
            } else {
               findViewById<TextView>(R.id.ballCoin).text = mModel!!.money.toString()+"球币"
               findViewById<TextView>(R.id.amountTxt).text = mModel!!.money.toString()+"球币"
            }
            
        }

        //用户协议
        findViewById<TextView>(R.id.user_agreement).setOnClickListener {
            val b = Bundle()
            b.putString("type", "userAgreement")
            startActivity(PrivacyAgreementActivity::class.java, b)
        }

        //隐私协议
        findViewById<TextView>(R.id.privacy_agreement).setOnClickListener {
            val b = Bundle()
            b.putString("type", "privacyAgreement")
            startActivity(PrivacyAgreementActivity::class.java, b)
        }
        //立即支付
        findViewById<Button>(R.id.btnCommit).setOnClickListener {
            val isAccept: CheckBox = findViewById(R.id.cb_accept)
            if (isAccept.isChecked){
                if (AccountUtil.isLogin(onGetContext())){
                    val loginInfo: UserInfoBean? =
                        SPUtil.getValue(this, UserInfoBean::class.java.simpleName, UserInfoBean::class.java)
                    // Price and balance are both strings, and the balance is read fresh from the
                    // stored UserInfoBean on every tap; if the price is blank but a balance
                    // exists, neither branch below shows anything.
                    if (!mModel?.money.isNullOrBlank() && !loginInfo?.ball_coin.isNullOrBlank()){
                        // Compared as doubles: a price of 30 against a balance of 20 stops here
                        // with a top-up toast, while equal values such as 30 and 30 go through; a
                        // non-numeric string would throw NumberFormatException.
                        if (mModel?.money!!.toDouble()>loginInfo?.ball_coin!!.toDouble()){
                            if (APkUtils.isHideForChannel(this)) {
                                onShowToastShort("请及时充值")
                            } else {
                                onShowToastShort("您拥有的球币不足，请及时充值")
                            }
                            return@setOnClickListener
                        }
                        presenter.onCommit(mModel?.article_id!!)
                    }else{
                        if (loginInfo?.ball_coin.isNullOrBlank()){
                            if (APkUtils.isHideForChannel(this)) {
                                onShowToastShort("请及时充值")
                            } else {
                                onShowToastShort("您拥有的球币不足，请及时充值")
                            }
                        }
                    }
                }else{
                    // Nothing resumes the payment after login, so the user must press pay again.
                    startActivity(LoginActivity::class.java)
                }
            }else{
                onShowToastShort("请确定已同意球频道用户协议")
            }

        }
    }

    /**
     * A null result shows nothing; true finishes the activity and then shows the success toast,
     * and false keeps the screen open for another attempt.
     */
    override fun onPaySuccess(isPaySuccess: Boolean?) {
        if (null != isPaySuccess){
            if (isPaySuccess){
                finish()
                onShowToastShort("支付成功")
            }else{
                onShowToastShort("支付失败，请重新支付！！")
            }
        }
    }
}
