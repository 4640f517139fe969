/*
 * Lets a logged-in user pick an amount and tip an article or a recommended race with ball coins.
 * onInit reads the ExceptionalModel from the intent, wires the agreement links and the amount
 * grid, then asks the presenter for the recipient's info by member_id. onFillBasicInfo fills the
 * profile and amount list and preselects the first amount. Both that preselection and a tap on the
 * grid set mSelectModel, which the reward button checks against the cached balance before calling
 * the presenter. The presenter reports results through onGetRewardArticle and onGetRewardRace,
 * which show toasts.
 */
package com.zalvatix.sports.view.activity

import android.os.Build
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.adapter.RewardSelectorAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.ExceptionalModel
import com.zalvatix.common.network.responses.RewardBasicInfoResponse
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RewardAPresenterImpl
import com.zalvatix.sports.presenter.inter.IRewardAPresenter
import com.zalvatix.sports.view.inter.IRewardAView
import com.jude.easyrecyclerview.EasyRecyclerView
import kotlinx.android.synthetic.main.activity_reward.*

/**
 * 打赏Activity
 */
class RewardActivity : BaseActivity<IRewardAPresenter>(), IRewardAView {

    // 实体类
    private var mModel: ExceptionalModel? = null

    private lateinit var mAdapter: RewardSelectorAdapter
    // The chosen amount. It is null until the list loads or the user taps an item, and the reward
    // button reads it.
    private var mSelectModel: RewardSelectorAdapter.ItemSelector? = null


    override fun onGetPresenter(): IRewardAPresenter {
        return RewardAPresenterImpl(onGetContext(), this)
    }

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        // Checks run in this order: agreement checkbox, then login, then amount and balance. Each
        // failure shows a toast or opens login and stops there.
        btnRewardTo.setOnClickListener {
            if (cb_accept.isChecked) {
                if (AccountUtil.isLogin(onGetContext())) {
                    // 我或者有的球币
                    val ballCoin =
                        SPUtil.getValue(this, UserInfoBean::class.java.simpleName, UserInfoBean::class.java)

                    if (!mSelectModel?.amount.isNullOrBlank() && !ballCoin?.ball_coin.isNullOrBlank()) {
                        // 点击打赏，打赏的是选中的金额
                        if (mSelectModel?.amount!!.toDouble() > ballCoin?.ball_coin!!.toDouble()) {
                            // The isHideForChannel check picks a shorter message that leaves out
                            // the ball-coin wording.
                            if (APkUtils.isHideForChannel(this)) {
                                onShowToastShort("请及时充值")
                            } else {
                                onShowToastShort("您拥有的球币不足，请及时充值")
                            }
                        } else {
                            // A null fromType ends the click without a request, and any value
                            // other than the two below does nothing. Both branches throw if
                            // article_id is null.
                            when (mModel?.fromType ?: return@setOnClickListener) {
                                "article" -> {
                                    presenter.onRewardTo(mModel?.article_id!!, mSelectModel?.amount ?: "")
                                }
                                "recommendRace" -> {
                                    // A recommended-race reward reuses article_id as its id and
                                    // passes a fixed "1" as the second argument.
                                    presenter.onRewardToRecommend(mModel?.article_id!!, "1", mSelectModel?.amount ?: "")
                                }
                            }
                        }
                    } else {
                        // Reached when the amount or the balance is blank. A blank amount is
                        // reported first, and a blank balance is treated as insufficient.
                        if (mSelectModel?.amount.isNullOrBlank()) {
                            // 请选择打赏金额
                            onShowToastShort("请选择打赏金额")
                        } else {
                            if (ballCoin?.ball_coin.isNullOrBlank()) {
                                if (APkUtils.isHideForChannel(this)) {
                                    onShowToastShort("请及时充值")
                                } else {
                                    onShowToastShort("您拥有的球币不足，请及时充值")
                                }
                            }
                        }
                    }
                } else {
                    // When the user is not logged in, this opens LoginActivity. The reward is not
                    // sent automatically afterwards.
                    startActivity(LoginActivity::class.java)
                }
            } else {
                onShowToastShort("请确定已同意球频道用户协议")
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The extra is keyed by ExceptionalModel's simple class name. If it is absent, mModel
        // stays null and the call at the end of onInit throws.
        mModel = intent.extras?.getSerializable(ExceptionalModel::class.java.simpleName) as ExceptionalModel?
        setTitle("打赏")
        hideNavigator()
        setStatusBarWhite()

        // Both agreement links open the same activity, and the "type" extra tells it which text to
        // show.
        user_agreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "userAgreement")
            startActivity(PrivacyAgreementActivity::class.java, bundle)
        }

        privacy_agreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "privacyAgreement")
            startActivity(PrivacyAgreementActivity::class.java, bundle)
        }

        // 打赏金额选择列表
        mAdapter = RewardSelectorAdapter(onGetContext())
        mAdapter.setOnClickListener(object : IOnClickListener<RewardSelectorAdapter.ItemSelector> {
            override fun onClick(model: RewardSelectorAdapter.ItemSelector) {
                // A tap updates the selection and both summary labels. Example: amount "10" shows
                // "10球币" ("10" on hidden channels) and "10元".
                mSelectModel = model

                if (APkUtils.isHideForChannel(this@RewardActivity)) {
                    findViewById<TextView>(R.id.ballCoin).text = model.amount ?: ""
                } else {
                    findViewById<TextView>(R.id.ballCoin).text = "${model.amount}球币"
                }
                findViewById<TextView>(R.id.amountTxt).text = "${model.amount}元"
            }
        })
        // Amounts are laid out in three columns.
        findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(onGetContext(), 3)
        findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter

        // The guard is there because the View setter for nested scrolling exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<EasyRecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        }
        // member_id must be non-null, or this throws.
        presenter.onGetBasicInfo(mModel?.member_id!!)
    }

    override fun onFillBasicInfo(model: RewardBasicInfoResponse?) {
        model?.run {
            // 加载头像
            Glide.with(onGetContext()).load(model.userInfo?.head_image)
                .apply(RequestOptions().circleCrop())
                .into(headImage)

            nickname.text = model.userInfo?.username
            intro.text = model.userInfo?.intro

            // 加载原赞赏金额
            mAdapter.clear()
            // Clearing first means a repeated response replaces the list instead of appending to
            // it. Each amount string is wrapped as an unselected item.
            mAdapter.addAll(model.rewardAmount?.map {
                RewardSelectorAdapter.ItemSelector(it, false)
            })

            // 默认选中第一个金额
            if (mAdapter.allData.isNotEmpty()) {
                // Preselecting lets the button work without a tap. The summary labels are set only
                // by the tap listener, not here.
                mSelectModel = mAdapter.allData[0]
                mAdapter.allData[0].selected = true
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 文章打赏结果
     */
    override fun onGetRewardArticle(model: Boolean?) {
        // Both null and false count as failure.
        if (model == true) {
            onShowToastShort("文章打赏成功")
        } else {
            onShowToastShort("文章打赏失败，请重试")
        }
    }

    /**
     * 赛事打赏结果
     */
    override fun onGetRewardRace(model: Boolean?) {
        // Both null and false count as failure.
        if (model == true) {
            onShowToastShort("赛事打赏成功")
        } else {
            onShowToastShort("赛事打赏失败，请重试")
        }
    }


    override fun onGetLayoutRes(): Int {
        // This layout supplies the synthetic views used above.
        return R.layout.activity_reward
    }
}
