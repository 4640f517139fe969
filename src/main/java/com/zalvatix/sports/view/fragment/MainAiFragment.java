/*
 * Fragment that inflates fragment_main_ai and, when its view is set up, places a
 * RecommendBigDataFragment into the main_ai_content container. newInstance builds a fresh fragment
 * with an empty argument Bundle on every call. oldInstance instead creates one shared fragment on
 * first use, guarded by double-checked locking on the class, and returns that same object on later
 * calls. No presenter is supplied.
 */
package com.zalvatix.sports.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalvatix.sports.R;
import com.zalvatix.sports.presenter.inter.IHomePresenter;

public class MainAiFragment extends BaseFragment<IHomePresenter> {

    private static MainAiFragment instance;

    public static MainAiFragment newInstance() {
        MainAiFragment fragment = new MainAiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static MainAiFragment oldInstance() {
        if (instance == null) {
            synchronized (MainAiFragment.class) {
                if (instance == null) {
                    instance = new MainAiFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public int onGetLayoutResId() {
        return R.layout.fragment_main_ai;
    }

    @Override
    public IHomePresenter onGetPresenter() {
        return null;
    }

    @Override
    public void onInitView(View view) {
        // The big-data tools are the page FragmentJumpEvents with FRAGMENT_SUPER_ENTRY lead to.
        if (getChildFragmentManager().findFragmentById(R.id.main_ai_content) == null) {
            // The null check keeps a second child from being stacked in the container when the
            // view is rebuilt while the child manager still holds the first one.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.main_ai_content, RecommendBigDataFragment.Companion.newInstance()).commit();
        }
    }
}
