/*
 * Shows a ranked list of users that can be filtered by sport, a forecast checkbox, a ranking
 * period and search text, and opens a user's personal center when a row is tapped. Every filter
 * change, pull-to-refresh, load-more and retry sends the current filter state through
 * selectPresent, which calls the presenter's football or basketball query. The presenter answers
 * through onSetFootballList or onSetBasketballList, which either replace or extend the adapter's
 * rows. onBindCtrlInstance must bind the spinner before onInitView reads it, and initOddsRecycle
 * must create mAdapter before any list result arrives.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.recommend.RecommendTalentGeneralAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.PersonalCenterModel
import com.zalvatix.common.network.responses.recommend.RecommendTalentGeneralBean
import com.zalvatix.common.utils.AnimationUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.EmptyView
import com.zalvatix.common.view.ninespinner.NiceSpinner
import com.zalvatix.common.view.ninespinner.OnSpinnerItemSelectedListener
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.RecommendTalentOddsFPresenterImpl
import com.zalvatix.sports.presenter.inter.IRecommendTalentOddsFPresenter
import com.zalvatix.sports.view.activity.UserPersonalCenterActivity
import com.zalvatix.sports.view.inter.IRecommendTalentOddsFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

class RecommendTalentOddsFragment : BaseLazyFragment<IRecommendTalentOddsFPresenter>(), IRecommendTalentOddsFView {

    /**
     * Bound in onBindCtrlInstance. Its selected index plus one is the period type sent to the
     * presenter: index 0 gives "1", index 1 gives "2".
     */
    private lateinit var rankPeriodSpinner: NiceSpinner
    /**
     * Created in initOddsRecycle. The list callbacks assume it exists, so results that arrive
     * before onInitView would throw inside their try blocks.
     */
    lateinit var mAdapter: RecommendTalentGeneralAdapter

    override fun onGetPresenter(): IRecommendTalentOddsFPresenter {
        // App.context must already be set, or the non-null assertion throws while the presenter is
        // being created.
        return RecommendTalentOddsFPresenterImpl(App.context!!, this)
    }

    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        rankPeriodSpinner = view.findViewById(R.id.consulting_football_spinner)
    }

    override fun onFragmentFirstVisible() {
        // This first request is fixed to football, period "1", forecast "0" and an empty name. It
        // does not read the checkboxes or the spinner.
        getPresenter().onGetFootball(false, "1", "0", "", true)
    }

    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            // The filter icon animates each time the fragment becomes visible, not only the first
            // time.
            AnimationUtils.startTalentAnimation(requireView().findViewById(R.id.li_filter_img))
            MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb_sl)
        }
    }

    override fun onInitView(view: View) {
        val biaoti = ArrayList<String>()
        biaoti.add("周榜")
        biaoti.add("月榜")

        // The two labels become spinner indexes 0 and 1, which selectPresent receives as types "1"
        // and "2".
        rankPeriodSpinner.attachDataSource(biaoti)

        // If anything throws while the listeners are wired up, the rest of the wiring is skipped
        // and only a stack trace is printed. The list setup below still runs.
        try {
            requireView()?.findViewById<AutoCompleteTextView>(R.id.search_race)?.setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val drawable = requireView().findViewById<AutoCompleteTextView>(R.id.search_race).compoundDrawables[2]
                    event!!.action
                    //点击右侧图标时清空输入内容
                    if (event.x > requireView().findViewById<AutoCompleteTextView>(R.id.search_race).width - requireView().findViewById<AutoCompleteTextView>(R.id.search_race).paddingRight - requireView().findViewById<AutoCompleteTextView>(R.id.search_race).compoundDrawables[2].intrinsicWidth) {
                        // Clearing the text fires afterTextChanged below, which starts a new query
                        // with an empty name.
                        requireView().findViewById<AutoCompleteTextView>(R.id.search_race).setText("")
                    }
                    // Returning false lets the field handle the touch normally, so it still gets
                    // focus and a cursor.
                    return false;
                }
            })

            requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // This runs a query after every edit. isLoading is false, so typing does not show
                // the loading state.
                override fun afterTextChanged(s: Editable?) {
                    // If either checkbox is missing from the layout, the Elvis return skips the
                    // query instead of using a default.
                    val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return
                    val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
                    selectPresent(isFootball, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, s.toString(), false)
                }

            })

            requireView().findViewById<CheckBox>(R.id.predict_user)?.setOnClickListener {
                val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return@setOnClickListener
                val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return@setOnClickListener
                // A forecast toggle keeps the current sport, period and search text, and shows
                // loading.
                selectPresent(isFootball, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race).text.toString(), true)
            }

            rankPeriodSpinner.setOnSpinnerItemSelectedListener(object : OnSpinnerItemSelectedListener {
                override fun onItemSelected(parent: NiceSpinner?, view: View?, position: Int, id: Long) {
                    val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return
                    val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
                    // Uses the listener's position rather than selectedIndex, so the new selection
                    // is what gets sent.
                    selectPresent(isFootball, false, (position + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.text.toString(), true)
                }
            })

            requireView().findViewById<CheckBox>(R.id.filter_img)?.setOnClickListener {
                // The analytics event and the animation run before the checkbox states are read,
                // so they fire even if the query is skipped.
                MobclickAgent.onEvent(onGetContext(), UmEvent.tj_drb_sx)
                AnimationUtils.startTalentAnimation(requireView().findViewById(R.id.li_filter_img))
                val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return@setOnClickListener
                val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return@setOnClickListener
                selectPresent(isFootball, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.text.toString(), true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initOddsRecycle()
        // Issues the first filtered query after the adapter exists, so its result has somewhere to
        // go.
        val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return
        val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
        selectPresent(isFootball, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.text.toString(), true)
    }

    private fun initOddsRecycle() {
        mAdapter = RecommendTalentGeneralAdapter(context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setNoMore(R.layout.view_nomore)
        // onMoreShow fires when the load-more footer comes into view. It asks for the next page
        // (isMore true) without the loading state. Clicking the footer does nothing.
        mAdapter.setMore(R.layout.view_more, object : RecyclerArrayAdapter.OnMoreListener {
            override fun onMoreShow() {
                val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return
                val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
                selectPresent(isFootball, true, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.text.toString(), false)
            }

            override fun onMoreClick() {
            }
        })
        mAdapter.setOnClickListener(object : IOnClickListener<RecommendTalentGeneralBean> {

            // Opens the tapped user's personal center. The model is stored under
            // PersonalCenterModel's simple class name, with 0 as its second argument.
            override fun onClick(model: RecommendTalentGeneralBean) {
                val bundle = Bundle()
                val personalCenterModel = PersonalCenterModel(model.member_id, 0)
                bundle.putSerializable(PersonalCenterModel::class.simpleName!!, personalCenterModel)
                startActivity(UserPersonalCenterActivity::class.java, bundle)
            }
        })

        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Divider in the default background color, 1dp high, with zero padding on both sides.
        val decoration = DividerDecoration(ContextCompat.getColor(activity!!, R.color.defaultBg)
                , ScreenUtil.dip2px(activity, 1f)
                , ScreenUtil.dip2px(activity, 0f)
                , ScreenUtil.dip2px(activity, 0f))
        // The divider is drawn after the last row too, but not around header or footer views.
        decoration.setDrawLastItem(true)
        decoration.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).addItemDecoration(decoration)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setLayoutManager(LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false))
        requireView().findViewById<EasyRecyclerView>(R.id.recyclerView).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // Pull-to-refresh reloads the first page (isMore false) with the current filters and
            // shows loading.
            override fun onRefresh() {
                val isFootball = requireView().findViewById<CheckBox>(R.id.filter_img)?.isChecked ?: return
                val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
                selectPresent(isFootball, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race).text.toString(), true)
            }
        })
    }

    override fun onSetFootballList(more: Boolean, cls: List<RecommendTalentGeneralBean>?) {
        try {
            // A first-page result replaces the rows. A load-more result (more true) keeps the
            // existing rows and adds to them.
            if (!more)
                mAdapter.clear()

            // The no-result view shows only for an empty first page. An empty load-more page goes
            // to the else branch, appends nothing and hides the empty view.
            if ((cls == null || cls!!.isEmpty()) && !more) {
                requireView().findViewById<EmptyView>(R.id.general_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        val isForecast = requireView().findViewById<CheckBox>(R.id.predict_user)?.isChecked ?: return
                        // Retrying from the no-result view always queries football, whatever the
                        // sport checkbox shows, but keeps the other filters.
                        selectPresent(true, false, (rankPeriodSpinner.selectedIndex + 1).toString(), isForecast, requireView().findViewById<AutoCompleteTextView>(R.id.search_race)?.text.toString(), true)
                    }
                })
            } else {
                requireView().findViewById<EmptyView>(R.id.general_emptyView)?.finish()
                mAdapter.addAll(cls)
            }
        } catch (e: Exception) {
            // Any failure while updating the list is logged, and the list is left as it was at
            // that point.
            DLog.e("exception", e.toString())
        }
    }

    /**
     * Same replace-or-append handling as onSetFootballList, for basketball results.
     */
    override fun onSetBasketballList(more: Boolean, cls: List<RecommendTalentGeneralBean>?) {
        try {
            if (!more)
                mAdapter.clear()

            if ((cls == null || cls!!.isEmpty()) && !more) {
                requireView().findViewById<EmptyView>(R.id.general_emptyView)?.showNoResult(object : IOnClickListener<View> {
                    override fun onClick(model: View) {
                        // This retry always queries basketball. It reads the forecast checkbox
                        // without an Elvis fallback, so a missing checkbox would throw here
                        // instead of skipping the query.
                        selectPresent(false, false, (rankPeriodSpinner.selectedIndex + 1).toString(), requireView().findViewById<CheckBox>(R.id.predict_user).isChecked!!, requireView().findViewById<AutoCompleteTextView>(R.id.search_race).text.toString(), true)
                    }
                })
            } else {
                requireView().findViewById<EmptyView>(R.id.general_emptyView)?.finish()
                mAdapter.addAll(cls)
            }
        } catch (e: Exception) {
            DLog.e("exception", e.toString())
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_recommend_talent_odds
    }

    companion object {
        fun newInstance(): RecommendTalentOddsFragment {
            val fragment = RecommendTalentOddsFragment()
            // Sets an empty arguments Bundle. Nothing in this class reads it.
            fragment.setArguments(Bundle())
            return fragment
        }
    }

    /**
     * type is the period string, "1" or "2". isForecast becomes "1" or "0". isMore picks the next
     * page over a fresh load, and isLoading controls whether a loading state is shown. For
     * example, basketball, spinner index 1, forecast checked and text "ab" result in
     * onGetBasketball(isMore, "2", "1", "ab", isLoading).
     */
    private fun selectPresent(isFootball: Boolean, isMore: Boolean, type: String, isForecast: Boolean, name: String?, isLoading: Boolean) {
        if (isFootball) {
            // Every caller passes text.toString(), which never returns null, so this assertion
            // holds for the calls here.
            getPresenter().onGetFootball(isMore, type, if (isForecast) "1" else "0", name!!, isLoading)
        } else {
            getPresenter().onGetBasketball(isMore, type, if (isForecast) "1" else "0", name!!, isLoading)
        }
    }
}
