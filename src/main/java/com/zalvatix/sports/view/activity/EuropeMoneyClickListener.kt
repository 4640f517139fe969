/*
 * Copies the tapped money option's amount into the editor activity's mEuropeMoney on click; a null
 * option makes the click throw.
 */
package com.zalvatix.sports.view.activity

import android.view.View
import com.zalvatix.common.network.responses.mine.PublishRecommendEuropeConfigBean

internal class EuropeMoneyClickListener(private val bean : PublishRecommendEuropeConfigBean.MoneysBean?,private val activity : Publish2EditorActivity) :View.OnClickListener{
    override fun onClick(v: View?) {
        activity.mEuropeMoney = bean!!.money
    }
}
