/*
 * Shows one of two recommendation lists, chosen by the integer given to newInstance. Model 0
 * builds a talent ranking with a two-tab strip and a three-slot header. Any other value builds a
 * single super list with no tabs. onInitView reads the argument, attaches the matching adapter to
 * the shared recyclerView and, in model 0, builds the tabs. onFragmentFirstVisible asks the
 * presenter for the first page, and the presenter answers through setTalentData or setSuperData.
 * The saved FragmentJumpEvent picks the starting tab, while the "homePageGameType" preference
 * tracks the selected tab and decides which game type a talent click opens.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.recommend.RecommendColumnSuperAdapter
import com.zalvatix.common.adapter.recommend.RecommendColumnTalentAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.FragmentJumpEvent
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendColumnSuperBean
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendColumnTalentFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendColumnTalentFPresenter
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendColumnTalentFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every request to the presenter passes a more flag and a type string. The flag is false for a
 * fresh first page and true for an appended page, and the same flag comes back in the setters.
 */
class RecommendColumnTalentFragment : BaseLazyFragment<IRecommendColumnTalentFPresenter>(), IRecommendColumnTalentFView {

    /**
     * Only the adapter matching mModel is ever initialized. Touching the other one throws
     * UninitializedPropertyAccessException, so each presenter callback must match the current
     * mode.
     */
    private lateinit var mSuperAdapter: RecommendColumnSuperAdapter
    private lateinit var mTalentAdapter: RecommendColumnTalentAdapter

    /**
     * Header view of the talent list, holding three ranking slots that setTopRank fills. It stays
     * null in super mode.
     */
    private var topView: View? = null

    /**
     * Holds -1 until onInitView replaces it with the argument. A value of 0 selects talent mode
     * and any other value selects super mode.
     */
    private var mModel: Int? = -1

    /**
     * The number of labels sets the number of tabs, and a tab's index plus one becomes the type
     * string sent to the presenter, so index 1 sends "2".
     */
    private val tabTitles = arrayOf("足球", "篮球")

    companion object {
        // The model is stored in the arguments Bundle under the same key that onInitView reads
        // back. Unlike constructor parameters, arguments survive when the system re-creates the
        // fragment.
        fun newInstance(model: Int): RecommendColumnTalentFragment {
            val fragment = RecommendColumnTalentFragment()
            val bundle = Bundle()
            bundle.putSerializable(Int::class.java.simpleName, model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_column_talent
    }

    override fun onGetPresenter(): IRecommendColumnTalentFPresenter {
        return RecommendColumnTalentFPresenterImpl(App.getContext()!!, this)
    }

    override fun onFragmentFirstVisible() {
        // In talent mode, a saved event of type 1 starts on the second tab's data ("2"), and any
        // other type, or no saved event, starts on "1". Super mode always asks for "1".
        val jumpEvent = SPUtil.getValue(context!!, FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java)
        when (mModel) {
            0 -> {
                when (jumpEvent?.type) {
                    1 -> {
                        presenter.onGetTalentData(false, "2")
                    }
                    else -> {
                        presenter.onGetTalentData(false, "1")
                    }
                }
            }
            else -> {
                presenter.onGetSuperData(false, "1")
            }
        }
    }

    override fun onInitView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onInitView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This must run before the when below, because the branch taken depends on it.
        mModel = (arguments?.getSerializable(Int::class.java.simpleName)) as Int

        val jumpEvent = SPUtil.getValue(context!!, FragmentJumpEvent::class.java.simpleName, FragmentJumpEvent::class.java)

        when (mModel) {
            0 -> {
                when (jumpEvent?.type) {
                    1 -> {
                        // The preference mirrors the starting tab, so click handlers know which
                        // game type to open before the user touches a tab.
                        SPUtil.putValue(context!!, "homePageGameType", 1)
                    }
                    else -> {
                        SPUtil.putValue(context!!, "homePageGameType", 0)
                    }
                }

                requireView().findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.VISIBLE
                // Inflated without a parent so it can be handed to the adapter as a header view.
                topView = layoutInflater.inflate(R.layout.item_recommend_column_talent_top, null)


                for ((i, s) in tabTitles.withIndex()) {
                    // Adding the first tab to an empty TabLayout selects it automatically. The
                    // selection listener is not attached yet, so no load fires during this loop.
                    requireView().findViewById<TabLayout>(R.id.tabLayout)?.newTab()?.setText(s)?.let { requireView().findViewById<TabLayout>(R.id.tabLayout)?.addTab(it) }
                    when (i) {
                        0 -> {
                            // With isInit true, setTabState first builds the tab's custom view,
                            // then colours it. Tab 0 is drawn as selected to match the automatic
                            // selection.
                            setTabState(requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i), isSelect = true, isInit = true)
                        }
                        else -> {
                            setTabState(requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i), isSelect = false, isInit = true)
                        }
                    }
                }

                // The listener is attached only after every tab exists, so building the strip
                // never triggers a request.
                requireView().findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        setTabState(tab, isSelect = false, isInit = false)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Each switch reloads page one for the new tab and records its type:
                        // position 0 stores 0 and requests "1", position 1 stores 1 and requests
                        // "2".
                        setTabState(tab, isSelect = true, isInit = false)
                        when (tab?.position) {
                            0 -> {
                                SPUtil.putValue(context!!, "homePageGameType", 0)
                                presenter.onGetTalentData(false, "1")
                            }
                            1 -> {
                                SPUtil.putValue(context!!, "homePageGameType", 1)
                                presenter.onGetTalentData(false, "2")
                            }
                        }
                    }
                })

                // Must run before selectTab below, because selecting tab 1 triggers a load whose
                // result lands in mTalentAdapter.
                initTalentView()

                // Tab 0 is already selected by the first addTab, so selecting it reaches only the
                // empty onTabReselected and sends no request. Selecting tab 1 runs onTabSelected,
                // which stores 1 and requests "2".
                requireView().findViewById<TabLayout>(R.id.tabLayout)?.apply {
                    when (jumpEvent?.type) {
                        1 -> {
                            selectTab(getTabAt(1))
                        }
                        else -> {
                            selectTab(getTabAt(0))
                        }
                    }
                }
            }

            else -> {
                // Super mode hides the strip and adds no tabs, so topView stays null and getTabAt
                // finds nothing.
                requireView().findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.GONE
                initSuperView()
            }
        }
    }

    /**
     * Runs on the main thread. The event's type is used directly as a tab index: 0 or 1 selects
     * that tab, firing onTabSelected if the selection changes. Any other value, or super mode with
     * no tabs, finds no tab because getTabAt returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetEvent(
        event: FragmentJumpEvent
    ) {
        event.type?.let {
            view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(it)?.select()
            // The preference is written even when no tab matched.
            SPUtil.putValue(context!!, "homePageGameType", it)
        }
    }

    private fun initTalentView() {
        mTalentAdapter = RecommendColumnTalentAdapter(context!!)
        mTalentAdapter.setError(R.layout.view_error)
        mTalentAdapter.setNoMore(R.layout.view_nomore)
        // The header always returns the shared topView, so the header shows whatever setTopRank
        // last wrote into it. onBindView stays empty because setTopRank fills the views directly.
        mTalentAdapter.addHeader(object : RecyclerArrayAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup?): View? {
                return topView
            }

            override fun onBindView(headerView: View?) {

            }
        })
        // onMoreShow fires when the footer scrolls into view and requests the next page, with more
        // set to true, for the tab currently selected.
        mTalentAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                // the data type is the selected tab position plus one
                presenter.onGetTalentData(true, (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition + 1).toString())
            }

            override fun onMoreClick() {

            }
        })
        mTalentAdapter.setOnClickListener(object : IOnClickListener<RecommendColumnTalentBean> {
            override fun onClick(model: RecommendColumnTalentBean) {
                // Routing follows the stored preference, not the tab. A stored 0 or 1 is passed on
                // as the game type, and any other or missing value makes the click do nothing.
                val homePageGameType = SPUtil.getValue(context!!, "homePageGameType", Int::class.java)
                when (homePageGameType) {
                    1 -> {
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.java.simpleName, PersonalCenterModel(model.member_info?.id, 1))
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                    0 -> {
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.java.simpleName, PersonalCenterModel(model.member_info?.id, 0))
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                }
            }
        })

        // Dividers are 2dp tall with 15dp insets on both sides. They are drawn after the last item
        // but not around the header or footer, so the ranking header has no line.
        val dividerColor = ContextCompat.getColor(activity!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(activity, 2f)
        val dividerInset = ScreenUtil.dip2px(activity, 15f)
        val divider = DividerDecoration(dividerColor, dividerHeight, dividerInset, dividerInset)
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mTalentAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        // Pull-to-refresh reloads page one for the current tab.
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetTalentData(false, (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition + 1).toString())
            }
        })
    }

    /**
     * Same list setup as initTalentView, but with no header, a different refresh colour and a type
     * that is always "1".
     */
    private fun initSuperView() {
        mSuperAdapter = RecommendColumnSuperAdapter(context!!)
        mSuperAdapter.setError(R.layout.view_error)
        mSuperAdapter.setNoMore(R.layout.view_nomore)
        mSuperAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                presenter.onGetSuperData(true, "1")
            }

            override fun onMoreClick() {

            }
        })
        mSuperAdapter.setOnClickListener(object : IOnClickListener<RecommendColumnSuperBean> {
            override fun onClick(model: RecommendColumnSuperBean) {
                // free recommendations require a login, paid ones open directly
                if (model.recommend?.money.isNullOrBlank() || model.recommend?.money == "0.00") {
                    if (AccountUtil.isLogin(onGetContext())) {
                        val bundle = Bundle()
                        bundle.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.recommend?.id, model.recommend?.game_type))

                        startActivity(DetailsBallActivity::class.java, bundle)
                    } else {
                        // Without a login, a dialog offers LoginActivity on the positive button.
                        // The negative button has no listener and only closes the dialog.
                        AlertDialog.Builder(context!!)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle("请登录后查看")
                            .setPositiveButton("登录") { _, _ -> startActivity(LoginActivity::class.java) }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.recommend?.id, model.recommend?.game_type))
                    startActivity(DetailsBallActivity::class.java, bundle)
                }
            }
        })

        val dividerColor = ContextCompat.getColor(context!!, R.color.defaultBg)
        val dividerHeight = ScreenUtil.dip2px(context, 2f)
        val dividerInset = ScreenUtil.dip2px(context, 15f)
        val divider = DividerDecoration(dividerColor, dividerHeight, dividerInset, dividerInset)
        divider.setDrawLastItem(true)
        divider.setDrawHeaderFooter(false)

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorAccent)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(
            context!!
        )
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(divider)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mSuperAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.onGetSuperData(false, "1")
            }
        })
    }

    /**
     * With isInit false, only the colours change. The select and unselect callbacks rely on the
     * custom view from the init pass, and if it is missing, the safe calls make them do nothing.
     */
    private fun setTabState(tab: TabLayout.Tab?, isSelect: Boolean, isInit: Boolean) {
        if (isInit) {
            // Inflated without a parent because the TabLayout takes it over as the tab's custom
            // view.
            val tabView = LayoutInflater.from(onGetContext()).inflate(R.layout.item_tab_new, null)
            tabView?.findViewById<TextView>(R.id.textView)?.text = tab?.text
            tabView?.findViewById<TextView>(R.id.textView)?.textSize = 14f

            // The icon depends on the position: position 0 loads icon_home_football and position 1
            // loads icon_home_basketball. default_icon is shown while loading and on failure.
            when (tab?.position) {
                0 -> {
                    tabView?.findViewById<ImageView>(R.id.union_img)?.let { Glide.with(context!!).load(R.mipmap.icon_home_football).circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon).into(it) }
                }
                1 -> {
                    tabView?.findViewById<ImageView>(R.id.union_img)?.let { Glide.with(context!!).load(R.mipmap.icon_home_basketball).circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon).into(it) }
                }
                2 -> {
                    tabView?.findViewById<ImageView>(R.id.union_img)?.let { Glide.with(context!!).load(R.mipmap.icon_home_game).circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon).into(it) }
                }
            }

            // Assigning a custom view replaces the tab's default text view, which is why the label
            // is copied into textView above.
            tab?.customView = tabView
        }

        // Selected tabs get white text on bg_circle_17_green_shape, and unselected tabs get
        // colorTextGray on bg_circle_17_default_shape.
        when (isSelect) {
            true -> {
                tab?.customView?.findViewById<TextView>(R.id.textView)?.setTextColor(ContextCompat.getColor(onGetContext(), R.color.white))
                tab?.customView?.findViewById<LinearLayout>(R.id.tab_root)?.setBackgroundResource(R.drawable.bg_circle_17_green_shape)
            }
            false -> {
                tab?.customView?.findViewById<TextView>(R.id.textView)?.setTextColor(ContextCompat.getColor(onGetContext(), R.color.colorTextGray))
                tab?.customView?.findViewById<LinearLayout>(R.id.tab_root)?.setBackgroundResource(R.drawable.bg_circle_17_default_shape)
            }
        }
    }

    /**
     * For a first page, an empty or null response shows the EmptyView with a retry for the current
     * tab. Otherwise the header slots are filled in order. For example, five entries fill three
     * slots and list entries 3 and 4, while one to three entries fill slots only and leave the
     * list empty. An appended page goes straight into the list.
     */
    override fun setTalentData(
        more: Boolean,
        response: List<RecommendColumnTalentBean>?
    ) {
        if (!more)
            mTalentAdapter.clear()

        if (!more) {
            if (response.isNullOrEmpty()) {
                // The retry recomputes the type from the tab selected at click time.
                requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetTalentData(false, (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition + 1).toString())
                    }
                })
            } else {
                // Hides the empty state before the header and list are refilled.
                requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()

                // the first three entries go to the header, the rest to the list
                when (response.size) {
                    0 -> {
                    }
                    1 -> {
                        setTopRank(topView?.findViewById(R.id.ranking1_img), topView?.findViewById(R.id.ranking1_name), topView?.findViewById(R.id.ranking1_rate), response[0])
                    }
                    2 -> {
                        setTopRank(topView?.findViewById(R.id.ranking1_img), topView?.findViewById(R.id.ranking1_name), topView?.findViewById(R.id.ranking1_rate), response[0])
                        setTopRank(topView?.findViewById(R.id.ranking2_img), topView?.findViewById(R.id.ranking2_name), topView?.findViewById(R.id.ranking2_rate), response[1])
                    }
                    3 -> {
                        setTopRank(topView?.findViewById(R.id.ranking1_img), topView?.findViewById(R.id.ranking1_name), topView?.findViewById(R.id.ranking1_rate), response[0])
                        setTopRank(topView?.findViewById(R.id.ranking2_img), topView?.findViewById(R.id.ranking2_name), topView?.findViewById(R.id.ranking2_rate), response[1])
                        setTopRank(topView?.findViewById(R.id.ranking3_img), topView?.findViewById(R.id.ranking3_name), topView?.findViewById(R.id.ranking3_rate), response[2])
                    }
                    else -> {
                        setTopRank(topView?.findViewById(R.id.ranking1_img), topView?.findViewById(R.id.ranking1_name), topView?.findViewById(R.id.ranking1_rate), response[0])
                        setTopRank(topView?.findViewById(R.id.ranking2_img), topView?.findViewById(R.id.ranking2_name), topView?.findViewById(R.id.ranking2_rate), response[1])
                        setTopRank(topView?.findViewById(R.id.ranking3_img), topView?.findViewById(R.id.ranking3_name), topView?.findViewById(R.id.ranking3_rate), response[2])

                        mTalentAdapter.clear()
                        mTalentAdapter.addAll(response.subList(3, response.size))
                    }
                }
            }
        } else
            mTalentAdapter.addAll(response)
    }

    /**
     * Unlike the talent case there is no header, so a non-empty first page goes entirely into the
     * list.
     */
    override fun setSuperData(
        more: Boolean,
        response: List<RecommendColumnSuperBean>?
    ) {
        if (!more)
            mSuperAdapter.clear()

        if (!more) {
            if (response.isNullOrEmpty()) {
                requireView().findViewById<EmptyView>(R.id.emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        presenter.onGetSuperData(false, "1")
                    }
                })
                // Returning here skips finish() below, so the no-result view stays visible.
                return
            }
        }
        // Reached for every appended page and for every non-empty first page.
        requireView().findViewById<EmptyView>(R.id.emptyView)?.finish()
        mSuperAdapter.addAll(response)
    }

    /**
     * Fills one header slot from one entry. Each call replaces the avatar's click listener, so a
     * tap always opens the member from the latest load.
     */
    private fun setTopRank(headImg: ImageView?, talentName: TextView?, rate: TextView?, model: RecommendColumnTalentBean) {
        headImg?.let {
            Glide.with(context!!)
                .load(model.member_info?.head_image)
                .circleCrop()
                .error(R.mipmap.consulting_football_user_img)
                .placeholder(R.mipmap.consulting_football_user_img)
                .into(it)
        }
        talentName?.text = model.member_info.username

        // Reads the selected tab when the data arrives. Position 1 shows bk_ten_rate, and any
        // other position shows fb_ten_rate.
        when (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            1 -> rate?.text = model.bk_ten_rate
            else -> rate?.text = model.fb_ten_rate
        }

        headImg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the same preference-based routing as the list click: 0 or 1 is passed as
                // the game type, and any other value does nothing.
                when (SPUtil.getValue(context!!, "homePageGameType", Int::class.java)) {
                    1 -> {
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.java.simpleName, PersonalCenterModel(model.member_info?.id, 1))
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                    0 -> {
                        val bundle = Bundle()
                        bundle.putSerializable(PersonalCenterModel::class.java.simpleName, PersonalCenterModel(model.member_info?.id, 0))
                        startActivity(UserPersonalCenterActivity::class.java, bundle)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration lasts until the fragment itself is destroyed, not just its view. onGetEvent
        // reaches the tabs through view?, so an event arriving without a view selects nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        // Logs one analytics event each time the fragment becomes visible: tj_dszl_pd in talent
        // mode and tj_dszl_cj otherwise.
        if (isVisible) {
            when (mModel) {
                0 -> MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dszl_pd)
                else -> MobclickAgent.onEvent(onGetContext(), UmEvent.tj_dszl_cj)
            }
        }
    }
}
