/*
 * Switches between the fan list and the follow list inside one activity, using a two-segment
 * control. The presenter swaps in the fragment matching an EFView value, using the support
 * fragment manager this activity supplies. The control is looked up in onBindCtrlInstance, and
 * onInit then reads it, since onInit selects the starting segment and attaches the listener. The
 * starting screen comes from the intent's type extra.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.zalvatix.common.model.EFView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MyFanAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMyFanAPresenter
import com.zalvatix.sports.view.inter.IMyFanAView

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

class MyFanActivity : BaseActivity<IMyFanAPresenter>(), IMyFanAView {

    override fun onGetPresenter(): IMyFanAPresenter = MyFanAPresenterImpl(this, this)

    private lateinit var mSegmentedControl: SegmentedControl<String>
    /**
     * Starting segment index, read from the type extra in onInit. It defaults to 0 when the extras
     * or the key are absent.
     */
    private var mType = 0

    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        // The lateinit field must be bound here before onInit calls setSelectedSegment on it, or
        // access throws.
        mSegmentedControl = findViewById<View>(R.id.segmented_control_my_fan_controller) as SegmentedControl<String>
    }

    override fun onGetFragmentManager(): FragmentManager = supportFragmentManager

    override fun onInit(savedInstanceState: Bundle?) {
        mType = this.intent.extras?.getInt("type", 0) ?: 0
        setTitle("")
        hideNavigator()
        setStatusBarWhite()

        mSegmentedControl.setSelectedSegment(mType)
        mSegmentedControl.addOnSegmentSelectListener(object : OnSegmentSelectedListener<String> {
            override fun onSegmentSelected(holder: SegmentViewHolder<String>, isSelected: Boolean, isReselected: Boolean) {
                // A swap happens only when the callback reports isSelected as false. Positions
                // other than 0 and 1 are ignored.
                if (isSelected.not()) {
                    when(holder.sectionPosition) {
                        0 -> {
                            presenter.replaceView(EFView.FRAGMENT_MY_FAN)
                        }
                        1 -> {
                            presenter.replaceView(EFView.FRAGMENT_MY_FOLLOW)
                        }
                    }
                }
            }
        })

        // Initial fragment mapping: type 0 gives FRAGMENT_MY_FOLLOW, and any other value, such as
        // 1, gives FRAGMENT_MY_FAN.
        presenter.replaceView(if (mType == 0) EFView.FRAGMENT_MY_FOLLOW else EFView.FRAGMENT_MY_FAN)
    }

    override fun onGetLayoutRes(): Int = R.layout.activity_my_fan
}
