/*
 * Loads one cup's scoreboard for the season in the SuperInfoListModel passed through the fragment
 * arguments and shows its rows in a list. onInitView reads the model, builds the list and adapter,
 * then asks the presenter for data. The presenter answers through onSetCupScoreBoardData.
 * Pull-to-refresh, the retry on the empty view and SuperInfoAEvent all reload through the same
 * presenter call. Between the EventBus registration in onInitView and the unregistration in
 * onDestroy, a season chosen through an event is kept in newSelectYears and is preferred over the
 * model's season on later reloads.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvatix.common.adapter.database.ScoreCupDetailTestAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.eventBus.SuperInfoAEvent
import com.zalvatix.common.model.SuperInfoListModel
import com.zalvatix.common.model.TeamInformationModel
import com.zalvatix.common.network.responses.CupScoreboardItemBean
import com.zalvatix.common.network.responses.SuperInfoCupScoreboardBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInfoScoreboardCupFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInfoScoreboardCupFPresenter
import com.zalvatix.sports.view.activity.TeamInformationActivity
import com.zalvatix.sports.view.inter.ISuperInfoScoreboardCupFView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.fragment_super_info_scoreboard_cup.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperInfoScoreboardCupFragment : BaseFragment<ISuperInfoScoreboardCupFPresenter>(), ISuperInfoScoreboardCupFView {
    private lateinit var mModel: SuperInfoListModel
    /**
     * Season from the latest SuperInfoAEvent, or null until one arrives; any non-blank value
     * replaces mModel.years in refresh and retry.
     */
    private var newSelectYears: String? = null
    lateinit var mCupAdapter: ScoreCupDetailTestAdapter

    companion object {
        fun newInstance(model: SuperInfoListModel): SuperInfoScoreboardCupFragment {
            val fragment = SuperInfoScoreboardCupFragment()
            val args = Bundle()
            // The key is the class's simple name, and onInitView reads it back with the same key,
            // so both sides must stay identical.
            args.putSerializable(SuperInfoListModel::class.java.simpleName, model)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onGetPresenter(): ISuperInfoScoreboardCupFPresenter {
        return SuperInfoScoreboardCupFPresenterImpl(App.getContext()!!, this)
    }

    override fun onInitView(view: View) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onInitView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The non-null cast throws if the arguments lack the model, so instances are expected to
        // come from newInstance.
        mModel = arguments?.getSerializable(SuperInfoListModel::class.java.simpleName) as SuperInfoListModel
        // The adapter must exist before the request, because the response is written into
        // mCupAdapter.
        initRecyclerView()
        presenter.onGetCupScoreboardCollection(mModel.unionId, mModel.years)
    }

    private fun initRecyclerView() {
        mCupAdapter = ScoreCupDetailTestAdapter(this!!.context!!)
        mCupAdapter.setError(R.layout.view_error)
        mCupAdapter.setOnClickListener(object :
            IOnClickListener<CupScoreboardItemBean> {
            override fun onClick(model: CupScoreboardItemBean) {
                var bundle: Bundle = Bundle();
                // Only the clicked row's team_id is passed on, wrapped in TeamInformationModel
                // under its simple class name.
                bundle.putSerializable(TeamInformationModel::class.simpleName, TeamInformationModel(model.team_id))
                startActivity(TeamInformationActivity::class.java, bundle);
            }

        })

        val color = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // A 1dp divider, converted to pixels, in the background colour, with zero padding on both
        // sides.
        val dividerDecoration = DividerDecoration(color,
            ScreenUtil.dip2px(activity, 1f), ScreenUtil.dip2px(activity,0f), 0)
        dividerDecoration.setDrawLastItem(true)
        dividerDecoration.setDrawHeaderFooter(false)

        recyclerView.addItemDecoration(dividerDecoration)

        recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        recyclerView.adapter = mCupAdapter
        recyclerView.setLayoutManager(LinearLayoutManager(getActivity()!!, LinearLayoutManager.VERTICAL, false));
        // Reload with the season chosen via event, falling back to the model's season
        recyclerView.setRefreshListener {
            // For example, after an event with year "2019", a refresh requests 2019; while
            // newSelectYears is null or blank it requests mModel.years.
            if (newSelectYears.isNullOrBlank())
                presenter.onGetCupScoreboardCollection(
                    mModel.unionId,
                    mModel.years
                )
            else presenter.onGetCupScoreboardCollection(
                mModel.unionId,
                newSelectYears
            )

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuperInfoEvent(event: SuperInfoAEvent) {
        // The year is stored even when no reload follows, so a later refresh or retry still uses
        // it.
        newSelectYears = event.year
        // Only a model whose league_type equals "2" reloads right away on the event.
        if (mModel.league_type.equals("2"))
            presenter.onGetCupScoreboardCollection(
                mModel.unionId,
                event.year
            )
    }


    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_info_scoreboard_cup
    }


    /**
     * A null response shows the no-result view with a retry. The retry reloads the season picked
     * from the event, falling back to the model's season.
     */
    override fun onSetCupScoreBoardData(models: SuperInfoCupScoreboardBean?) {
        if (models == null) {
            cup_empty?.showNoResult(object : IOnClickListener<View> {
                override fun onClick(model: View) {
                    presenter.onGetCupScoreboardCollection(mModel.unionId, if (newSelectYears.isNullOrBlank()) mModel.years else newSelectYears)
                }
            })
        } else {
            cup_empty?.finish()
            recyclerView.visibility = View.VISIBLE
            // A non-empty list replaces the adapter contents (clear, then addAll), so repeated
            // loads do not add duplicate rows.
            if (!models.rank_lists.isNullOrEmpty()) {
                cup_empty.finish()
                mCupAdapter.clear()
                mCupAdapter.addAll(models.rank_lists!!.toList())
            } else {
                // This no-result view gets no retry listener, and the adapter is not cleared here,
                // so rows from an earlier load stay in it.
                cup_empty.showNoResult()
            }
        }
    }

    override fun onDestroy() {
        // This pairs with the registration in onInitView, so the fragment stops receiving
        // SuperInfoAEvent once it is destroyed.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(
            this
        )
    }
}
