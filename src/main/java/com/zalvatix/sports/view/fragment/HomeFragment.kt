/*
 * Home screen that hosts three child fragments in one container and switches between them with a
 * segment control, showing one at a time. The selected index in mSelectBallType decides which
 * settings screen opens, what the filter screen receives, and which toolbar icons are visible.
 * changeBlock runs at init, on every segment click and on every resume; each run redoes the
 * show/hide transaction and re-attaches a tab listener to the first child's TabLayout. Flags
 * stored through SPUtil limit the gaming guide dialog and the settings hint to a first visit.
 * Logged-in users get presenter.onGetFootballCollects at init and on each resume.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.HomePresnterImpl
import com.zalvatix.sports.presenter.inter.IHomePresenter
import com.zalvatix.sports.view.activity.BasketballSettingsActivity
import com.zalvatix.sports.view.activity.DataActivity
import com.zalvatix.sports.view.activity.FilterActivity
import com.zalvatix.sports.view.activity.FootballSettingsActivity
import com.zalvatix.sports.view.inter.IFHomeView
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.sevenheaven.segmentcontrol.SegmentControl
import com.umeng.analytics.MobclickAgent

class HomeFragment : BaseFragment<IHomePresenter>(), IFHomeView {

    /**
     * Selected segment index; it starts at 0 and only the segment click listener changes it.
     */
    private var mSelectBallType: Int = 0

    /**
     * Kept so that changeBlock can remove the previous listener before adding a new one; without
     * it, every call would stack one more listener on the same TabLayout.
     */
    private var mTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * App.context!! throws if App.context is null when the presenter is created.
     */
    override fun onGetPresenter(): IHomePresenter? = HomePresnterImpl(App.context!!, this)

    override fun onBindCtrlInstance(view: View) {
        super.onBindCtrlInstance(view)
        requireView().findViewById<ImageView>(R.id.ivData).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(DataActivity::class.java)
            }
        })
        requireView().findViewById<ImageView>(R.id.filter_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                bundle.putInt("select_ball", mSelectBallType)
                // Any ball type above 0 sends the basketball tab index, so segment 2 also sends
                // it; only 0 sends the football index.
                bundle.putInt("select_tab_pos", if (mSelectBallType > 0) Constant.ON_BASKETBALL_CURRENT_SELECT_INDEX else Constant.ON_FOOTBALL_CURRENT_SELECT_INDEX)
                // The request code lets the filter result be matched when it comes back to this
                // fragment.
                startActivityForResult(FilterActivity::class.java, bundle, FilterActivity.REQUEST_CODE)
            }
        })

        requireView().findViewById<ImageView>(R.id.icon_settings).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val view = requireView().findViewById<TextView>(R.id.tv_settings)
                // The settings hint stays hidden once the icon has been tapped.
                view.visibility = View.GONE
                // Only 0 opens football settings; 1 and 2 both open basketball settings.
                if (mSelectBallType == 0) {
                    startActivity(FootballSettingsActivity::class.java)
                } else {
                    startActivity(BasketballSettingsActivity::class.java)
                }

            }
        })
    }

    override fun onInitView(view: View) {
        var home_fragment_root = requireView().findViewById<LinearLayout>(R.id.home_fragment_root)
        // Top padding equal to the status bar height keeps the content below the status bar.
        home_fragment_root.setPadding(0, ScreenUtil.getStatusBarHeightResources(requireContext()), 0, 0)
        requireView().findViewById<SegmentControl>(R.id.segmented_control).setOnSegmentControlClickListener { index ->
            mSelectBallType = index
            changeBlock(index)
            // Filter and data icons show only on segment 0; INVISIBLE hides them but keeps their
            // layout space.
            if (index == 0){
                requireView().findViewById<ImageView>(R.id.filter_tv).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivData).visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.filter_tv).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivData).visibility = View.INVISIBLE
            }
            // 首次进入电竞页时显示新手引导
            if (index == 2) {
                val value = SPUtil.getValue(requireContext(), "firstEnterGame", Boolean::class.java)
                // A missing value counts as not yet seen. The flag is written before the dialog
                // opens, so the guide appears only once.
                if (value == null || value == false) {
                    SPUtil.putValue(requireContext(), "firstEnterGame", true)

                    // The builder calls are chained with safe calls, so dialog may be null and
                    // then setOutCancel does nothing.
                    val dialog = NewbieGuideDialogFragment()
                            .setLayoutId(R.layout.fragment_newbie_guide_dialog)
                            ?.setConvertListener(object : ViewConvertListener() {
                                override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                                    val newbieGuide1 = holder.getView<ImageView>(R.id.newbie_guide1)
                                    val newbieGuide2 = holder.getView<ImageView>(R.id.newbie_guide2)
                                    val newbieGuide3 = holder.getView<ImageView>(R.id.newbie_guide3)
                                    newbieGuide1.visibility = View.GONE
                                    newbieGuide2.visibility = View.GONE
                                    // Only the third guide image is shown; tapping it hides all
                                    // three and dismisses the dialog.
                                    newbieGuide3.visibility = View.VISIBLE
                                    newbieGuide3.setOnClickListener(object : View.OnClickListener {
                                        override fun onClick(p0: View?) {
                                            newbieGuide1.visibility = View.GONE
                                            newbieGuide2.visibility = View.GONE
                                            newbieGuide3.visibility = View.GONE
                                            dialog.dismiss()
                                        }
                                    })
                                }
                            })?.show(childFragmentManager)
                    dialog?.setOutCancel(false)
                }
            }
        }
       // Matches the default mSelectBallType of 0.
       changeBlock(0)
        if (AccountUtil.isLogin(
                onGetContext()
            )
        ) {
            presenter.onGetFootballCollects()
        }
        //首次进入时显示设置提示
        val showSettingsHint = SPUtil.getValue(onGetContext(), "isHasOpenSetting", Boolean::class.java) != false
        if (showSettingsHint) {
            SPUtil.getEditor(onGetContext()).putString("isHasOpenSetting", "false").apply()
            val view = requireView().findViewById<TextView>(R.id.tv_settings)
            view.visibility = View.VISIBLE

        }
    }

    private fun changeBlock(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val fragments = arrayOf(FootballFragment.onGetInstance(), BasketballFragment.onGetInstance(), GamingFragment.onGetInstance())
        // i++ compares before it increments, so i matches the array position. For index 1,
        // football is hidden, basketball is added if needed and shown, and gaming is hidden only
        // if it was added.
        var i = 0
        for (fragment in fragments) {
            if (i++ == index) {
                if (!fragment.isAdded) {
                    transaction.add(R.id.container, fragment)
                }
                transaction.show(fragment)
            } else {
                if (fragment.isAdded) transaction.hide(fragment)
            }
        }
        // commitNow applies the switch before the shared index and the tab listener below are
        // updated.
        transaction.commitNow()
        // Stored in a shared Constant field so the value outlives this call.
        Constant.ON_HOME_CURRENT_SELECT_INDEX = index

        val mFootballFragment = fragments[0] as FootballFragment
        // If onData() returns null, no listener is removed here and none is attached below.
        mTabSelectedListener?.let { mFootballFragment.onData()?.removeOnTabSelectedListener(it) }
        mTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 3 of the football tabs hides the filter icon; every other tab shows
                // it.
                if (tab != null && tab.position == 3) {
                    requireView().findViewById<ImageView>(R.id.filter_tv).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.filter_tv).visibility = View.VISIBLE
                }
            }

        }
        mFootballFragment.onData()?.addOnTabSelectedListener(mTabSelectedListener!!)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(context)

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(context)
        // Resets the footballSetting flag to false on every resume.
        SPUtil.putValue(requireContext(), "footballSetting", false)
        // Re-applies the current selection, so the visible child and the tab listener are restored
        // after returning from another screen.
        changeBlock(mSelectBallType)
        if (AccountUtil.isLogin(
                onGetContext()
            )
        ) {
            presenter.onGetFootballCollects()
        }
    }

    override fun onGetLayoutResId(): Int = R.layout.fragment_home


    companion object {
        private var instance: HomeFragment? = null
        /**
         * Double-checked creation: the outer check skips locking once the instance exists, and the
         * inner check stops two threads that both passed the outer check from creating two
         * instances.
         */
        fun oldInstance(): HomeFragment {
            if (instance == null) {
                synchronized(this::class) {
                    if (instance == null) {
                        instance = HomeFragment()
                    }
                }
            }
            return instance!!
        }
    }

}
