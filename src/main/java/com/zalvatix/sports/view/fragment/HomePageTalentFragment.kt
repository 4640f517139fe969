/*
 * Shows up to five experts for one game type and category. onInitView reads the model from the
 * arguments and asks the presenter for data; refreshData can repeat that request later with other
 * values. The presenter answers through onSetTalent, which rebuilds the row from inflated items.
 * The category passed back with the answer chooses whether a streak or a win rate is shown. A tap
 * on an item opens UserPersonalCenterActivity with that expert's member_id.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.zalvatix.common.model.HomePageTalentModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.home.HomePageTalentBean
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.HomePageTalentFPresenterImpl
import com.zalvatix.sports.presenter.inter.IHomePageTalentFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IHomePageTalentFView

/**
 * One row of experts on the home page header (win rate, super or red streak, chosen by category).
 * A tap opens the expert's personal center.
 */
class HomePageTalentFragment : BaseFragment<IHomePageTalentFPresenter>(), IHomePageTalentFView {

    companion object {
        fun newInstance(model: HomePageTalentModel): HomePageTalentFragment {
            val fragment = HomePageTalentFragment()
            val bundle = Bundle()
            bundle.putSerializable(HomePageTalentModel::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null without arguments; onInitView then requests gameType "1" and category "1".
     */
    private var mModel: HomePageTalentModel? = null

    override fun onGetPresenter(): IHomePageTalentFPresenter = HomePageTalentFPresenterImpl(App.context!!, this)

    override fun onGetLayoutResId(): Int = R.layout.fragment_home_page_talent

    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(HomePageTalentModel::class.java.simpleName) as HomePageTalentModel?
        refreshData(mModel?.gameType ?: "1", mModel?.category ?: "1")
    }

    /**
     * Called by the hosting home page on pull-to-refresh and when the home tab is shown again.
     */
    fun refreshData(gameType: String, category: String) {
        // The answer arrives in onSetTalent together with its category.
        presenter.onGetTalent(gameType, category)
    }

    override fun onSetTalent(category: String, models: List<HomePageTalentBean>?) {
        // The answer may arrive after the page was destroyed.
        val container = view?.findViewById<LinearLayout>(R.id.talent_container) ?: return
        val empty = view?.findViewById<TextView>(R.id.talent_empty)
        container.removeAllViews()
        // Only the first five entries are kept; a null list counts as empty and shows the empty
        // view.
        val list = models?.take(5) ?: emptyList()
        empty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        for (bean in list) {
            // Inflated against the container for its layout params but not attached; addView below
            // attaches it.
            val item = LayoutInflater.from(context).inflate(R.layout.item_home_page_talent, container, false)
            // Each item gets weight 1, so five items take a fifth of the width each, and fewer
            // items are wider.
            item.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            Glide.with(this).load(bean.head_image)
                .apply(RequestOptions().circleCrop().placeholder(R.mipmap.user_default_icon).error(R.mipmap.user_default_icon))
                .into(item.findViewById<ImageView>(R.id.talent_head))
            item.findViewById<TextView>(R.id.talent_name).text = bean.username ?: ""
            // Example: category "3" with now_win "4" gives "4连红". Otherwise winrate "65" gives
            // "65%", "65%" stays as it is, and null gives "0%".
            item.findViewById<TextView>(R.id.talent_value).text = when (category) {
                "3" -> "${bean.now_win ?: "0"}连红"
                else -> {
                    val rate = bean.winrate ?: "0"
                    if (rate.endsWith("%")) rate else "$rate%"
                }
            }
            item.setOnClickListener {
                val bundle = Bundle()
                // The model is stored under its class's simple name, with member_id and 0 as its
                // arguments.
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, PersonalCenterModel(bean.member_id, 0))
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
            container.addView(item)
        }
    }
}
