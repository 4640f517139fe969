/*
 * Maps each AppBarLayout offset to a state: expanded at 0, collapsed at the full scroll range,
 * idle in between. onStateChanged is called only when the new state differs from the last one.
 */
package com.zalvatix.sports.view.fragment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns AppBarLayout offsets into three states and reports only the changes.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts at IDLE, so a first offset in between reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private var mCurrentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // A null layout can never count as collapsed; a nonzero offset then gives IDLE.
            appBarLayout != null && abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != mCurrentState) {
            mCurrentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
