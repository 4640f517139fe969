/*
 * Combines three separate lifecycle signals into one visibility state: whether the view exists,
 * the deprecated user-visible hint, and the hidden flag. The subclass hooks run only when that
 * combined state changes. Each of the three callbacks recomputes the state through isShownToUser
 * and passes it to dispatchVisibility, which compares it with the last value it sent.
 */
package com.zalvatix.sports.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * BaseFragment that loads lazily: onFragmentFirstVisible runs the first time the page is both
 * created and visible (ViewPager user-visible hint, not hidden), onFragmentVisibleChange on every
 * change after that.
 */
public abstract class BaseLazyFragment<T> extends BaseFragment<T> {

    /**
     * While false, hint and hidden changes are ignored, so no hook runs before a view exists;
     * onViewCreated then dispatches the state current at that moment.
     */
    private boolean isViewCreated;
    private boolean isFirstVisible = true;
    /**
     * The last visibility sent to the hooks; dispatchVisibility drops any value equal to it.
     */
    private boolean isFragmentVisible;

    public void onFragmentFirstVisible() {
    }

    public void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        dispatchVisibility(isShownToUser());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            dispatchVisibility(isShownToUser());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewCreated) {
            dispatchVisibility(isShownToUser());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again when it is shown.
        isViewCreated = false;
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    @SuppressWarnings("deprecation")
    private boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void dispatchVisibility(boolean visible) {
        // Example: onViewCreated finds the hint true and the fragment not hidden, so it dispatches
        // true; a later onHiddenChanged(false) also computes true and stops here.
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        // The first-visible hook runs before the change hook, within the same dispatch.
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }
}
