/*
 * Shows one live odds table for a single game, chosen by the `index` of the model passed in the
 * fragment arguments, with a two-choice segment control that picks whether the presenter request
 * gets "0" or "1". `onInitView` reads the model, labels the segments, builds the list for that
 * table and makes the first request. The presenter answers through the matching `onSet…Data`
 * callback, which replaces the list rows or shows an empty state. The same table-and-segment
 * dispatch is repeated in the segment listener, the swipe-to-refresh listener and a timed runnable
 * on a Handler. That runnable is queued when the fragment becomes visible to the user and removed
 * when it is hidden or destroyed.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalvatix.common.adapter.score.ImmediateIndexCornerAdapter
import com.zalvatix.common.adapter.score.ImmediateIndexEuropeAdapter
import com.zalvatix.common.adapter.score.ImmediateIndexLetAdapter
import com.zalvatix.common.adapter.score.ImmediateIndexSizeAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.ImmediateIndexModel
import com.zalvatix.common.network.responses.score.ImmediateIndexCornerBean
import com.zalvatix.common.network.responses.score.ImmediateIndexEuropeBean
import com.zalvatix.common.network.responses.score.ImmediateIndexLetBean
import com.zalvatix.common.network.responses.score.ImmediateIndexSizeBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.utils.SegmentControl
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballImmediateIndexFPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballImmediateIndexFPresenter
import com.zalvatix.sports.view.inter.IFootballImmediateIndexFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration

class FootballImmediateIndexFragment : BaseFragment<IFootballImmediateIndexFPresenter>(), IFootballImmediateIndexFView {
	/**
	 * Read from arguments in `onInitView`. `index` picks the table (0 Europe, 1 Let, 2 Size, 3
	 * Corner), and `gameId` is force-unwrapped in every request, so it must be non-null.
	 */
	private lateinit var mModel: ImmediateIndexModel
	/**
	 * Only the adapter matching `mModel.index` is ever assigned, so touching any other of these
	 * four lateinit adapters throws `UninitializedPropertyAccessException`.
	 */
	lateinit var mSizeAdapter: ImmediateIndexSizeAdapter
	lateinit var mEuropeAdapter: ImmediateIndexEuropeAdapter
	lateinit var mLetAdapter: ImmediateIndexLetAdapter
	lateinit var mCornerAdapter: ImmediateIndexCornerAdapter
	/**
	 * `selectedIndex` 0 maps to the request argument "0" and any other value maps to "1".
	 */
	private lateinit var mSegmentedControl: SegmentControl
	/**
	 * Built with the looper of the thread that constructs the fragment, so the runnable and the
	 * presenter calls it makes run on that thread.
	 */
	private val indexDetailsHandler = Handler()
	// Reloads the current index data every 20 seconds while visible
	private val indexDetailsRunnable = object : Runnable {
		// Drops any pending copy of itself first so that only one is ever queued, then requests
		// fresh data and posts itself again. This keeps a loop going until it is removed from
		// outside. Example: shown at t=0, it runs at 20 s, 40 s, 60 s and so on.
		override fun run() {
			indexDetailsHandler.removeCallbacks(this)
			indexDetailsHandler.removeCallbacksAndMessages(this)
			// An index outside 0..3 makes no request, but the runnable still reposts itself below.
			when (mModel.index) {
				0 -> {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetEuropeData(mModel.gameId!!, "0")
						else -> getPresenter().onGetEuropeData(mModel.gameId!!, "1")
					}
				}
				1 -> {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetLetData(mModel.gameId!!, "0")
						else -> getPresenter().onGetLetData(mModel.gameId!!, "1")
					}
				}
				2 -> {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetSizeData(mModel.gameId!!, "0")
						else -> getPresenter().onGetSizeData(mModel.gameId!!, "1")
					}
				}
				3 -> {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetCornerData(mModel.gameId!!, "0")
						else -> getPresenter().onGetCornerData(mModel.gameId!!, "1")
					}
				}
			}
			// 20L * 1000L = 20000 ms, the same delay used for the first post in
			// `setUserVisibleHint`.
			indexDetailsHandler.postDelayed(this, 20L * 1000L)
		}
	}

	/**
	 * The presenter gets the application context, not the fragment's, along with this fragment as
	 * its view callback.
	 */
	override fun onGetPresenter(): IFootballImmediateIndexFPresenter {
		return FootballImmediateIndexFPresenterImpl(App.getContext()!!, this)
	}

	override fun onBindCtrlInstance(view: View) {
		super.onBindCtrlInstance(view)
		// `onInitView` and every later dispatch use this field, so it has to be bound before them.
		mSegmentedControl = view.findViewById(R.id.segmented_control)
	}

	/**
	 * This is the only place the refresh loop starts. The first reload comes 20 s after the
	 * fragment becomes visible, not at once; until then only the request from `onInitView` has
	 * run.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser) {
			indexDetailsHandler.postDelayed(indexDetailsRunnable, 20L * 1000L)
		} else {
			indexDetailsHandler.removeCallbacks(indexDetailsRunnable)
			// A null token clears every callback and message on this Handler, not only the
			// runnable.
			indexDetailsHandler.removeCallbacksAndMessages(null)
		}
	}

	override fun onInitView(view: View) {
		// The key is the class simple name, matching `newInstance`. The cast throws if the
		// argument is missing.
		mModel = (arguments?.getSerializable(ImmediateIndexModel::class.java.simpleName)) as ImmediateIndexModel
		val segments: Array<String> =
			when (mModel.index) {
				// Only the Corner table gets this label pair; segment 0 still sends "0" and
				// segment 1 sends "1", as for the other tables.
				3 -> arrayOf("大小", "让分")
				else -> arrayOf("全场", "半场")
			}
		mSegmentedControl.texts = segments
		mSegmentedControl.setOnSegmentChangedListener(object : SegmentControl.OnSegmentChangedListener {
			// Uses the `index` passed in rather than `selectedIndex`, then triggers an immediate
			// request for the current table.
			override fun onSegmentChanged(index: Int) {
				when (mModel.index) {
					0 -> {
						when (index) {
							0 -> getPresenter().onGetEuropeData(mModel.gameId!!, "0")
							else -> getPresenter().onGetEuropeData(mModel.gameId!!, "1")
						}
					}
					1 -> {
						when (index) {
							0 -> getPresenter().onGetLetData(mModel.gameId!!, "0")
							else -> getPresenter().onGetLetData(mModel.gameId!!, "1")
						}
					}
					2 -> {
						when (index) {
							0 -> getPresenter().onGetSizeData(mModel.gameId!!, "0")
							else -> getPresenter().onGetSizeData(mModel.gameId!!, "1")
						}
					}
					3 -> {
						when (index) {
							0 -> getPresenter().onGetCornerData(mModel.gameId!!, "0")
							else -> getPresenter().onGetCornerData(mModel.gameId!!, "1")
						}
					}
				}
			}
		})
		// The first load always requests with "0", whatever segment is shown.
		when (mModel.index) {
			0 -> {
				initEuropeRecycler()
				getPresenter().onGetEuropeData(mModel.gameId!!, "0")
			}
			1 -> {
				initLetRecycler()
				getPresenter().onGetLetData(mModel.gameId!!, "0")
			}
			2 -> {
				initSizeRecycler()
				getPresenter().onGetSizeData(mModel.gameId!!, "0")
			}
			3 -> {
				initCornerRecycler()
				getPresenter().onGetCornerData(mModel.gameId!!, "0")
			}
		}
	}

	/**
	 * Creates the Europe adapter with the error layout and a click handler that does nothing. It
	 * then configures the fragment's own `EasyRecyclerView`: inside `apply`, `this` is the
	 * activity (used as the Context), while `requireView()` still resolves to the fragment. The
	 * divider is white with 0 dp passed for both sizes. Pull-to-refresh re-requests with the
	 * current segment.
	 */
	private fun initEuropeRecycler() {
		mEuropeAdapter = ImmediateIndexEuropeAdapter(context!!)
		mEuropeAdapter.setError(R.layout.view_error)
		mEuropeAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexEuropeBean> {
			override fun onClick(model: ImmediateIndexEuropeBean) {
				// nothing
			}
		})
		activity!!.apply {
			val itemDecoration: DividerDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f), 0)
			itemDecoration.setDrawLastItem(true)
			itemDecoration.setDrawHeaderFooter(false)
			// Each statement looks the view up again by id. All of them target the same
			// `R.id.recyclerview` inside this fragment's layout.
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setAdapter(mEuropeAdapter)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
				override fun onRefresh() {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetEuropeData(mModel.gameId!!, "0")
						else -> getPresenter().onGetEuropeData(mModel.gameId!!, "1")
					}
				}
			})
		}
	}

	/**
	 * Same setup as `initEuropeRecycler`, but for the Size table and `onGetSizeData`.
	 */
	private fun initSizeRecycler() {
		mSizeAdapter = ImmediateIndexSizeAdapter(context!!)
		mSizeAdapter.setError(R.layout.view_error)
		mSizeAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexSizeBean> {
			override fun onClick(model: ImmediateIndexSizeBean) {
				// nothing
			}
		})
		activity!!.apply {
			val itemDecoration: DividerDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f), 0)
			itemDecoration.setDrawLastItem(true)
			itemDecoration.setDrawHeaderFooter(false)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setAdapter(mSizeAdapter)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
				override fun onRefresh() {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetSizeData(mModel.gameId!!, "0")
						else -> getPresenter().onGetSizeData(mModel.gameId!!, "1")
					}
				}
			})
		}
	}

	/**
	 * Same setup as `initEuropeRecycler`, but for the Let table and `onGetLetData`.
	 */
	private fun initLetRecycler() {
		mLetAdapter = ImmediateIndexLetAdapter(context!!)
		mLetAdapter.setError(R.layout.view_error)
		mLetAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexLetBean> {
			override fun onClick(model: ImmediateIndexLetBean) {
				// nothing
			}
		})
		activity!!.apply {
			val itemDecoration: DividerDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f), 0)
			itemDecoration.setDrawLastItem(true)
			itemDecoration.setDrawHeaderFooter(false)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setAdapter(mLetAdapter)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
				override fun onRefresh() {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetLetData(mModel.gameId!!, "0")
						else -> getPresenter().onGetLetData(mModel.gameId!!, "1")
					}
				}
			})
		}
	}

	/**
	 * Same setup as `initEuropeRecycler`, but for the Corner table and `onGetCornerData`.
	 */
	private fun initCornerRecycler() {
		mCornerAdapter = ImmediateIndexCornerAdapter(context!!)
		mCornerAdapter.setError(R.layout.view_error)
		mCornerAdapter.setOnClickListener(object : IOnClickListener<ImmediateIndexCornerBean> {
			override fun onClick(model: ImmediateIndexCornerBean) {
				// nothing
			}
		})
		activity!!.apply {
			val itemDecoration: DividerDecoration = DividerDecoration(ContextCompat.getColor(this, R.color.white), ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f), 0)
			itemDecoration.setDrawLastItem(true)
			itemDecoration.setDrawHeaderFooter(false)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setAdapter(mCornerAdapter)
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
			requireView().findViewById<EasyRecyclerView>(R.id.recyclerview).setRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
				override fun onRefresh() {
					when (mSegmentedControl.selectedIndex) {
						0 -> getPresenter().onGetCornerData(mModel.gameId!!, "0")
						else -> getPresenter().onGetCornerData(mModel.gameId!!, "1")
					}
				}
			})
		}
	}

	/**
	 * A null or empty list shows the no-result state and leaves the rows already shown in place. A
	 * non-empty list hides the empty view and replaces all rows (clear, then `addAll`), so
	 * repeated refreshes never duplicate rows. `?.` skips the empty-view call when the layout has
	 * no `R.id.empty`.
	 */
	override fun onSetEuropeData(model: MutableList<ImmediateIndexEuropeBean>?) {
		if (model == null || model.isEmpty()) {
			requireView().findViewById<EmptyView>(R.id.empty)?.showNoResult()
		} else {
			requireView().findViewById<EmptyView>(R.id.empty)?.finish()
			mEuropeAdapter.clear()
			mEuropeAdapter.addAll(model)
		}
	}

	/**
	 * Same replace-or-empty handling as `onSetEuropeData`, applied to the Size adapter.
	 */
	override fun onSetSizeData(model: MutableList<ImmediateIndexSizeBean>?) {
		if (model == null || model.isEmpty()) {
			requireView().findViewById<EmptyView>(R.id.empty)?.showNoResult()
		} else {
			requireView().findViewById<EmptyView>(R.id.empty)?.finish()
			mSizeAdapter.clear()
			mSizeAdapter.addAll(model)
		}
	}

	/**
	 * Same replace-or-empty handling as `onSetEuropeData`, applied to the Let adapter.
	 */
	override fun onSetLetData(model: MutableList<ImmediateIndexLetBean>?) {
		if (model == null || model.isEmpty()) {
			requireView().findViewById<EmptyView>(R.id.empty)?.showNoResult()
		} else {
			requireView().findViewById<EmptyView>(R.id.empty)?.finish()
			mLetAdapter.clear()
			mLetAdapter.addAll(model)
		}
	}

	/**
	 * Same replace-or-empty handling as `onSetEuropeData`, applied to the Corner adapter.
	 */
	override fun onSetCornerData(model: MutableList<ImmediateIndexCornerBean>?) {
		if (model == null || model.isEmpty()) {
			requireView().findViewById<EmptyView>(R.id.empty)?.showNoResult()
		} else {
			requireView().findViewById<EmptyView>(R.id.empty)?.finish()
			mCornerAdapter.clear()
			mCornerAdapter.addAll(model)
		}
	}

	/**
	 * Stops the refresh loop so that no queued runnable runs after destruction and calls the
	 * presenter or touches the view.
	 */
	override fun onDestroy() {
		super.onDestroy()
		indexDetailsHandler.removeCallbacks(indexDetailsRunnable)
		indexDetailsHandler.removeCallbacksAndMessages(null)
	}

	override fun onGetLayoutResId(): Int {
		return R.layout.fragment_football_immediate_index
	}

	companion object {
		/**
		 * Stores the model under the key `onInitView` reads back, so the model must be
		 * `Serializable` and carry a non-null `gameId`.
		 */
		fun newInstance(immediateIndexModel: ImmediateIndexModel): FootballImmediateIndexFragment {
			val fragment = FootballImmediateIndexFragment()
			val bundle = Bundle()
			bundle.putSerializable(ImmediateIndexModel::class.java.simpleName, immediateIndexModel)
			fragment.arguments = bundle
			return fragment
		}
	}
}
