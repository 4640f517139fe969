/*
 * Shows one member's basketball recommendation page: a header with a star rating and weekly and
 * monthly win figures, then a paged list of recommendations that can be filtered by the type0,
 * type1 or type2 tab. onInitView reads the member from the fragment arguments, sets up the adapter
 * and list, and asks the presenter for the type0 list. The presenter then delivers data through
 * onFillStatistics and onFillRecommendList. Every later load takes the member id from mModel and
 * picks the presenter call from whichever tab is checked, with a boolean that says whether the
 * page is appended or replaces the list.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.mine.PersonalCenterBasketballAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.mine.PersonalCenterBasketballResponse
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PersonalPageBasketballFPresenterImpl
import com.zalvatix.sports.presenter.inter.IPersonalPageBasketballFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.inter.IPersonalPageBasketballFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

/**
 * Fragment whose presenter comes from onGetPresenter and which receives its data back through the
 * IPersonalPageBasketballFView callbacks.
 */
class PersonalPageBasketballFragment : BaseFragment<IPersonalPageBasketballFPresenter>(), IPersonalPageBasketballFView {

    companion object {
        /**
         * Build the fragment only through this method, because onInitView casts the argument
         * stored here and fails when it is missing.
         */
        fun newInstance(model: PersonalCenterModel): PersonalPageBasketballFragment {
            return PersonalPageBasketballFragment()
                    .apply {
                        arguments = Bundle()
                                .apply { putSerializable(PersonalCenterModel::class.simpleName, model) }
                    }
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_personal_page_basketball

    override fun onGetPresenter(): IPersonalPageBasketballFPresenter = PersonalPageBasketballFPresenterImpl(onGetContext(), this)

    /**
     * Set in onInitView and read by every load after that, all of which force member_id to be
     * non-null.
     */
    private lateinit var mModel: PersonalCenterModel
    private lateinit var mAdapter: PersonalCenterBasketballAdapter
    override fun onInitView(view: View) {
        mModel = arguments?.getSerializable(PersonalCenterModel::class.java.simpleName) as PersonalCenterModel
        // Checks type0 so that it matches the first load, which is the onGetAll call at the end of
        // this method.
        requireView().findViewById<RadioButton>(R.id.type0).isChecked = true
        mAdapter = PersonalCenterBasketballAdapter(requireContext())
        mAdapter!!.setError(R.layout.view_error)
        mAdapter!!.setNoMore(R.layout.view_nomore)
        // Runs when the list scrolls to its load-more footer and passes true, so the rows that
        // come back are added after the current ones.
        mAdapter!!.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                when {
                    requireView().findViewById<RadioButton>(R.id.type0).isChecked -> {
                        presenter.onGetAll(mModel.member_id!!, true)
                    }
                    requireView().findViewById<RadioButton>(R.id.type1).isChecked -> {
                        presenter.onGetAsia(mModel.member_id!!, true)
                    }
                    requireView().findViewById<RadioButton>(R.id.type2).isChecked -> {
                        presenter.onGetEurope(mModel.member_id!!, true)
                    }
                }
            }

            override fun onMoreClick() {
            }
        })
        // Every row opens DetailsBallActivity with the item id and the fixed value 2; only
        // unpriced rows are held back for users who are not logged in.
        mAdapter!!.setOnClickListener(object : IOnClickListener<PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse> {
            override fun onClick(model: PersonalCenterBasketballResponse.RecommendListResponse.RecommendListItemResponse) {
                // Items without a price only open for a logged-in user
                if (model.money.isNullOrBlank() || model.money.toString() == "0.00") {
                    if (AccountUtil.isLogin(onGetContext())) {
                        startActivity(DetailsBallActivity::class.java, Bundle().apply {
                            putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 2))
                        })
                    } else {
                        // Instead of opening the item, offers a button that goes to LoginActivity;
                        // the negative button only closes the dialog.
                        AlertDialog.Builder(requireContext())
                                .setIcon(R.mipmap.ic_launcher)
                                .setTitle("请登录后查看")
                                .setPositiveButton("登录") { _, _ ->
                                    startActivity(LoginActivity::class.java)
                                }
                                .setNegativeButton("取消", null)
                                .show()
                    }
                } else {
                    startActivity(DetailsBallActivity::class.java, Bundle().apply {
                        putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 2))
                    })
                }

            }
        })
        requireView().findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).setAdapter(mAdapter)
        // Draws a 1dp divider in defaultBg with no left or right padding. The last item gets a
        // divider, but headers and footers do not.
        requireView().findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).addItemDecoration(
                DividerDecoration(ContextCompat.getColor(requireActivity(), R.color.defaultBg)
                        ,
                        ScreenUtil.dip2px(requireActivity(), 1F)
                        ,
                        ScreenUtil.dip2px(requireActivity(), 0F), ScreenUtil.dip2px(requireActivity(), 0F)).apply {
                    setDrawLastItem(true)
                    setDrawHeaderFooter(false)
                })
        requireView().findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).setLayoutManager(LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false))

        // Pull-to-refresh reloads the checked tab with false, so the list is cleared when the data
        // comes back.
        requireView().findViewById<EasyRecyclerView>(R.id.personal_ball_recyeler).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                when {
                    requireView().findViewById<RadioButton>(R.id.type0).isChecked -> {
                        presenter.onGetAll(mModel.member_id!!, false)
                    }
                    requireView().findViewById<RadioButton>(R.id.type1).isChecked -> {
                        presenter.onGetAsia(mModel.member_id!!, false)
                    }
                    requireView().findViewById<RadioButton>(R.id.type2).isChecked -> {
                        presenter.onGetEurope(mModel.member_id!!, false)
                    }
                }
            }
        })
        DLog.e("个人主页篮球", mModel.member_id.toString())
        // The first load always asks for type0. This matches the radio button checked above.
        presenter.onGetAll(mModel.member_id!!, false)

    }


    override fun onFillStatistics(statistics: PersonalCenterBasketballResponse.StaticsResponse?) {
        statistics?.let {
            // Sets the label only for star values 1 through 5. Any other value, or null, leaves
            // the label text as it was.
            when (it.star) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.star_level).text = "一星级分析师"
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.star_level).text = "二星级分析师"
                }
                3 -> {
                    requireView().findViewById<TextView>(R.id.star_level).text = "三星级分析师"
                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.star_level).text = "四星级分析师"
                }
                5 -> {
                    requireView().findViewById<TextView>(R.id.star_level).text = "五星级分析师"
                }

            }
            // Clears the container before adding, so repeated calls always show exactly five
            // stars.
            requireView().findViewById<LinearLayout>(R.id.stars_container).removeAllViews()
            for (i in 0..4) {
                val v = LayoutInflater.from(requireContext()).inflate(R.layout.item_stars, null)
                // Turns the icons for the first star positions orange. With star = 3, positions 0,
                // 1 and 2 turn orange while 3 and 4 keep the layout's default image; with a null
                // star, none change.
                if (it.star != null && it.star!! > i) {
                    v.findViewById<ImageView>(R.id.star).setImageResource(R.mipmap.icon_star_orange)
                }
                requireView().findViewById<LinearLayout>(R.id.stars_container).addView(v)
            }


            requireView().findViewById<TextView>(R.id.month_winrate).text = "${it.month_winrate}%"
            requireView().findViewById<TextView>(R.id.week_winrate).text = "${it.week_winrate}%"
            requireView().findViewById<TextView>(R.id.week_winnum).text = it.week_winnum
            requireView().findViewById<TextView>(R.id.month_winnum).text = it.month_winnum
        }
    }

    /**
     * Called by the presenter. more is false for first loads, refreshes and tab changes, and true
     * for pages from the load-more footer.
     */
    override fun onFillRecommendList(more: Boolean, recommend_list: PersonalCenterBasketballResponse.RecommendListResponse?) {
        requireView().findViewById<TextView>(R.id.race_num).text = "(${recommend_list?.total})场"
        // When more is false the old rows are replaced; when it is true the new page is appended
        // after them.
        if (!more) mAdapter.clear()
        mAdapter.addAll(recommend_list?.data)
        // This is set again after each fill, so tab changes start loading only after the first
        // list has arrived. Each change reloads from scratch with false.
        requireView().findViewById<RadioGroup>(R.id.type).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.type0 -> {
                    presenter.onGetAll(mModel.member_id!!, false)
                }
                R.id.type1 -> {
                    presenter.onGetAsia(mModel.member_id!!, false)
                }
                R.id.type2 -> {
                    presenter.onGetEurope(mModel.member_id!!, false)
                }
            }
        }
    }

}
