/*
 * Screen for publishing an article: it loads categories through the presenter and lets the user
 * pick one and choose free or paid. The user then enters a title and content, and all of it is
 * sent as a PublishBody. onInit wires the controls and then asks the presenter for categories. The
 * presenter answers through onFillCategories, which fills both mCategories and the spinner from
 * the same list. A successful publish ends in onPublishCompleted, which shows a toast and closes
 * the screen.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalvatix.common.network.body.PublishBody
import com.zalvatix.common.network.responses.ArticleCatResponse
import com.zalvatix.common.view.materialspinner.MaterialSpinner
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PublishedArticlesAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPublishedArticlesAPresenter
import com.zalvatix.sports.view.inter.IPublishedArticlesAView
import kotlinx.android.synthetic.main.activity_published_articles.*

class PublishedArticlesActivity : BaseActivity<IPublishedArticlesAPresenter>(), IPublishedArticlesAView {

    private var mCategories: List<ArticleCatResponse>? = null
    // 0 means free and 1 means paid; it is sent as that digit's text and starts as free.
    private var isPay: Int = 0
    // Holds the first category once loaded, then follows the user's spinner pick.
    private var mCurSelectCat : ArticleCatResponse? = null

    override fun onGetPresenter(): IPublishedArticlesAPresenter {
        return PublishedArticlesAPresenterImpl(this, this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_published_articles
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("发布文章")

        spinner_cat.setOnItemSelectedListener(object : MaterialSpinner.OnItemSelectedListener<Any> {
            override fun onItemSelected(spinner: MaterialSpinner?, position: Int, id: Long, item: Any?) {

                // Spinner positions match mCategories indices because onFillCategories builds the
                // items from the same list in order; with no list loaded this yields null.
                mCurSelectCat = mCategories?.get(position)

            }

        })
        // The two price buttons act as a pair: each sets isPay and swaps the highlighted and plain
        // styles between itself and the other.
        free_money.setOnClickListener {
            isPay = 0
            free_money.setTextColor(ContextCompat.getColor(this@PublishedArticlesActivity, R.color.colorPrimary))
            free_money.setBackgroundResource(R.drawable.publish_articles_click_bg)
            need_money.setTextColor(ContextCompat.getColor(this@PublishedArticlesActivity, R.color.colorGrayText))
            need_money.setBackgroundResource(R.drawable.publish_articles_bg)
        }

        need_money.setOnClickListener {
            isPay = 1
            need_money.setTextColor(ContextCompat.getColor(this@PublishedArticlesActivity, R.color.colorPrimary))
            need_money.setBackgroundResource(R.drawable.publish_articles_click_bg)
            free_money.setTextColor(ContextCompat.getColor(this@PublishedArticlesActivity, R.color.colorGrayText))
            free_money.setBackgroundResource(R.drawable.publish_articles_bg)
        }

        commit_article.setOnClickListener {
            // If no categories have loaded yet, this sends the text "null" as the id.
            val id = mCurSelectCat?.id.toString()
            val title = input_title.text.toString()
            val desc = input_content.text.toString()
            val ispay = isPay.toString()
            // The picture field is always sent as this fixed text.
            val picture="thumb"
            val body = PublishBody(id,title,desc, picture,ispay)

            presenter.onPublishBody(body)
        }

        // The result arrives later through onFillCategories.
        presenter.onGetArticleCat()
    }

    override fun onFillCategories(cats: List<ArticleCatResponse>?) {
        mCategories = cats
        // A null or empty list leaves no category selected and gives the spinner an empty list; a
        // category with a null name shows as an empty string.
        mCurSelectCat = cats?.firstOrNull()
        spinner_cat.setItems(cats?.map { it -> it.name ?: "" }?.toList() ?: ArrayList())
    }

    override fun onPublishCompleted() {
        onShowToastShort("发布成功!")
        finish()
    }
}
