/*
 * Shows one article, fetched by the id from the intent extras in onInit and again on every
 * onResume. The presenter hands the result to onFillData. A null result shows an empty state with
 * a retry; otherwise onFillData fills the title, author, tags and HTML content and rewires the
 * share, author and pay buttons. The pay button's tag ("buy" or "reward") is set in onFillData and
 * read by its click listener to pick the follow-up screen, and sharing goes through OnekeyShare.
 */
package com.zalvatix.sports.view.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.sharesdk.onekeyshare.OnekeyShare
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.BuyArticleModel
import com.zalvatix.common.model.ExceptionalModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.NewsDetailResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ArticleDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IArticleDetailsAPresenter
import com.zalvatix.sports.view.inter.IArticleDetailsAView
import kotlinx.android.synthetic.main.activity_news_detail.*

/*
 *   @描述: 新闻详情
 */
class ArticleDetailsActivity : BaseActivity<IArticleDetailsAPresenter>(), IArticleDetailsAView {

    // The article id used by every fetch, including the retry and onResume.
    private var mNewsId: String = ""


    override fun onGetPresenter(): IArticleDetailsAPresenter =
        ArticleDetailsAPresenterImpl(onGetContext(), this)

    override fun onInit(savedInstanceState: Bundle?) {
        // If the extra is missing, Kotlin's nullable toString yields the text "null", and that
        // string is what gets requested.
        mNewsId = intent?.extras?.getString("newsId").toString()

        hideNavigator()
        setStatusBarWhite()

        title_back.setOnClickListener{
            finish()
        }
        presenter.onGetNewsDetail(mNewsId)
    }

    override fun onFillData(model: NewsDetailResponse?) {
        // A null model shows the empty view, and its retry click repeats the same fetch.
        if (model == null) {
            newsDetails_empty
                .showNoResult(object : IOnClickListener<View> {
                    override fun onClick(view: View) {
                        presenter.onGetNewsDetail(mNewsId)
                    }
                })
        } else {
            newsDetails_empty.finish()

            //分享
            btnShare.setOnClickListener {
                // Each fill replaces this listener, so sharing always uses the most recently
                // loaded model.
                onShare(model)
            }
            //购买
            btnPay.setOnClickListener {
                // A user who is not logged in goes to the login screen whatever the button's mode.
                if (AccountUtil.isLogin(onGetContext())) {
                    // The tag is set further down in this method. It is null only if no mode was
                    // ever set, and in that case the button is hidden.
                    when (it.tag) {
                        "buy" -> {//购买
                            val bundle = Bundle()
                            val bean =
                                BuyArticleModel(
                                    model.member_id,
                                    model.id,
                                    model.member_info?.head_image,
                                    model.member_info?.username,
                                    model.member_info?.intro,
                                    model.money
                                )
                            // The receiving screen must look up the model under the same
                            // simple-class-name key.
                            bundle.putSerializable(
                                BuyArticleModel::class.java.simpleName,
                                bean
                            )
                            startActivity(
                                BuyArticleActivity::class.java,
                                bundle
                            )
                        }
                        "reward" -> {//打赏
                            val bundle = Bundle()
                            val bean =
                                ExceptionalModel(
                                    "article",
                                    model.member_id,
                                    model.id
                                )
                            bundle.putSerializable(
                                ExceptionalModel::class.java.simpleName,
                                bean
                            )
                            startActivity(
                                RewardActivity::class.java,
                                bundle
                            )
                        }
                    }
                } else {
                    startActivity(
                        LoginActivity::class.java
                    )
                }

            }
            //点击头像
            btnUser.setOnClickListener {
                val bundle = Bundle()
                val personBean = PersonalCenterModel(model.member_info?.id, 3)
                bundle.putSerializable(
                    PersonalCenterModel::class.simpleName!!,
                    personBean
                )
                bundle.putSerializable(
                    "from",
                    ""
                )
                startActivity(
                    UserPersonalCenterActivity::class.java,
                    bundle
                )
            }

            titleTV.text = model.title

            // onFillData runs again on each resume, so old tag views are cleared first; without
            // this the tags would repeat.
            tag_container.removeAllViews()
            model.member_info?.tags?.forEach {
                // Inflating with a null parent means the item root's layout params are not applied
                // when it is added.
                val layout = LayoutInflater.from(this)
                    .inflate(R.layout.item_tags_layout, null)
                layout.findViewById<TextView>(R.id.tagsText).background =
                    ContextCompat.getDrawable(
                        this, R.drawable.bg_green_stroke_five
                    )
                layout.findViewById<TextView>(R.id.tagsText).text = it
                tag_container.addView(layout)
            }


            nicknameTv.text = model.member_info?.username
            // The default icon is shown while loading and also when the image fails, and the
            // loaded image is cropped to a circle.
            Glide.with(App.context!!).load(model.member_info?.head_image)
                .apply(RequestOptions().circleCrop().error(R.mipmap.user_default_icon)
                    .placeholder(R.mipmap.user_default_icon)).into(userImage)
            previewCount.text = model.click_num

            createDt.text = model.created_at

            statement.text = model.statement

            // The string fields give three cases. A paid article already bought hides the button.
            // A paid article not yet bought shows a buy label with the price, e.g. money "10"
            // gives "我要购买(10球币)". Any other is_pay value gives the reward button.
            if (model.is_pay == "1") {
                //付费
                if (model.is_buy == "1") {
                    btnPay.visibility = View.GONE
                } else {
                    btnPay.visibility = View.VISIBLE
                    btnPay.tag = "buy"
                    btnPay.text = "我要购买(${model.money}球币)"
                }
            } else {
                //不需要付费
                btnPay.visibility = View.VISIBLE
                btnPay.tag = "reward"
                btnPay.text = "我要打赏"
            }

            // The text zoom is fixed at 100 percent so the page text does not follow other zoom
            // settings.
            contentWebView.settings.textZoom = 100
            contentWebView.settings.javaScriptEnabled=true
            // Every <img tag gets an inline style that scales images to the view width with
            // proportional height. The HTML loads with no base URL, so relative links do not
            // resolve.
            contentWebView.loadDataWithBaseURL(null, model.content.replace("<img", "<img style='width:100%;height:auto'"), "text/html", "utf-8", null)
        }
    }

    /**
     * 分享
     */
    private fun onShare(model: NewsDetailResponse?) {
        // A null model makes sharing a no-op.
        model?.run {
            val oks = OnekeyShare()
            oks.setTitle(getString(R.string.app_name))
            oks.setText(model.title) //分享文本
            oks.setTitleUrl(model.share_url)
            // The app's launcher icon is the share image, not an image from the article.
            oks.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)) //分享应用图标
            oks.setUrl(model.share_url)
            oks.show(this@ArticleDetailsActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching again on resume re-reads fields such as is_buy after returning from the
        // purchase, reward or login screens.
        presenter.onGetNewsDetail(mNewsId)
    }

    override fun onGetLayoutRes(): Int = R.layout.activity_news_detail
}
