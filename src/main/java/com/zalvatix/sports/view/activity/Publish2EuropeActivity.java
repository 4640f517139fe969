/*
 * Activity that inflates activity_publish2_europe, hides the navigator, sets a white status bar
 * and titles the screen, without attaching any presenter.
 */
package com.zalvatix.sports.view.activity;

import android.os.Bundle;

import com.zalvatix.sports.R;
import com.zalvatix.sports.presenter.inter.IPublish2APresenter;

/**
 * 功能：发布推荐<br>
 */
public class Publish2EuropeActivity extends BaseActivity<IPublish2APresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        hideNavigator();
        setStatusBarWhite();

        setTitle("发布推荐");

    }

    @Override
    protected int onGetLayoutRes() {
        return R.layout.activity_publish2_europe;
    }

    /**
     * No presenter object is built for this screen, so null is returned.
     */
    @Override
    protected IPublish2APresenter onGetPresenter() {
        return null;
    }
}
