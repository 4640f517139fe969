/*
 * Hosts four score pages in a ViewPager with tabs, and shows a badge with the number of games the
 * user follows. For a logged-in user, the presenter sets the count through onSetFollowArray when
 * the view is initialised or resumed. Each GameFollowEvent then raises or lowers the count by one.
 * Tab selections are saved to Constant.ON_GAME_CURRENT_SELECT_INDEX and reported to analytics.
 * This fragment and its pages are all shared instances from their onGetInstance methods.
 */
package com.zalvatix.sports.view.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.adapter.XFragmentAdapter
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.eventBus.GameFollowEvent
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.GamingFPresenterImpl
import com.zalvatix.sports.presenter.inter.IGamingFPresenter
import com.zalvatix.sports.view.inter.IGamingFView
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GamingFragment : BaseFragment<IGamingFPresenter>(),  IGamingFView {

	override fun onGetPresenter(): IGamingFPresenter {
		return GamingFPresenterImpl(App.context!!, this)
	}

	override fun onGetLayoutResId(): Int {
		return R.layout.fragment_gaming
	}

	override fun onDestroy() {
		super.onDestroy()
		// Indices 0 to 3 cover the four pages in fragments.
		for(i in 0..3) {
			mManager.removeFragment(i)
		}

		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}

	override fun onInitView(view: View) {
		mManager = XFragmentAdapter(childFragmentManager, fragments, titles)

		requireView().findViewById<ViewPager>(R.id.viewPager).adapter = mManager
		// A limit of 3 keeps all four pages alive, so switching tabs never rebuilds a page.
		requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
		requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
			requireView().findViewById<ViewPager>(R.id.viewPager))

		requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object: TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
			override fun onTabReselected(p0: TabLayout.Tab?) {
			}

			override fun onTabUnselected(p0: TabLayout.Tab?) {
			}

			override fun onTabSelected(p0: TabLayout.Tab?) {
				// A null tab is stored as index 0. The indices follow titles, so index 3 is the
				// follow page.
				Constant.ON_GAME_CURRENT_SELECT_INDEX = p0?.position ?: 0
				when(p0?.position) {
					0 -> MobclickAgent.onEvent(context, UmEvent.bf_dj_js)
					1 -> MobclickAgent.onEvent(context, UmEvent.bf_dj_ys)
					2 -> MobclickAgent.onEvent(context, UmEvent.bf_dj_sc)
					3 -> MobclickAgent.onEvent(context, UmEvent.bf_dj_gz)
				}
			}

		})

		// The badge stays hidden until the presenter reports a count.
		requireView().findViewById<TextView?>(R.id.game_follow_number)?.visibility = View.INVISIBLE

		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
		// Without a login no count is fetched, and the badge stays hidden.
		if(AccountUtil.isLogin(this.requireContext())) {
			presenter.onGet()
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onGetEvent(event: GameFollowEvent) {
		// Every assignment to gameFollowNumber sets a non-null value, which the !! below relies
		// on.
		gameFollowNumber = if(event.isFollow) {
			gameFollowNumber?.plus(1)
		} else {
			gameFollowNumber?.minus(1)
		}
		// Counts at or below zero are clamped. From 0, an unfollow gives -1, which hides the badge
		// and resets the count to 0. From 2, it gives 1, which is shown as "1".
		if(gameFollowNumber!! <= 0) {
			view?.findViewById<TextView?>(R.id.game_follow_number)?.visibility = View.INVISIBLE
			gameFollowNumber = 0
		} else {
			view?.findViewById<TextView?>(R.id.game_follow_number)?.visibility = View.VISIBLE
			view?.findViewById<TextView?>(R.id.game_follow_number)?.text = gameFollowNumber.toString()
		}
	}

	private lateinit var mManager: XFragmentAdapter
	private val titles = arrayOf("即时", "已赛", "赛程", "关注")
	/**
	 * The four child pages, in the same order as titles.
	 */
	private val fragments: List<Fragment> = listOf(
			GamingImmediateFragment.onGetInstance(),
			GamingMatchEndFragment.onGetInstance(),
			GamingMatchScheduleFragment.onGetInstance(),
			GamingFollowFragment.onGetInstance())

	/**
	 * 关注的赛事总数
	 */
	private var gameFollowNumber: Int? = 0

	override fun onSetFollowArray(model: List<String>?) {
		if(model.isNullOrEmpty()) {
			requireView().findViewById<TextView?>(R.id.game_follow_number)?.visibility = View.INVISIBLE
			gameFollowNumber = 0
		} else {

			requireView().findViewById<TextView?>(R.id.game_follow_number)?.visibility = View.VISIBLE
			// The badge shows how many ids came back, so three ids show "3".
			gameFollowNumber = model.size
			requireView().findViewById<TextView?>(R.id.game_follow_number)?.text = gameFollowNumber.toString()
		}
	}

	companion object {
		private var instance: GamingFragment? = null
		/**
		 * Synchronized so that concurrent callers cannot each create their own GamingFragment.
		 */
		@Synchronized
		fun onGetInstance(): GamingFragment {
			if (instance == null) {
				instance = GamingFragment()
			}
			return instance!!
		}
	}

	override fun onResume() {
		super.onResume()
		MobclickAgent.onPageStart("Tl_bf_dj")
		// The count is refreshed on every resume, so on first show it is fetched both here and in
		// onInitView.
		if(AccountUtil.isLogin(requireContext())) {
			presenter.onGet()
		}
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPageEnd("Tl_bf_dj")
	}
}
