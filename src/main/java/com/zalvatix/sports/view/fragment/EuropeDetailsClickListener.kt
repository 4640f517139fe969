/*
 * Opens FootballIndexDetailsActivity for one bookmaker row in the Europe section. On a click it
 * packs the game id, this row's company id and name, and the type string "3" into a serializable
 * model.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.network.responses.score.FootballIndexEuropeBean
import com.zalvatix.sports.view.activity.FootballIndexDetailsActivity

internal class EuropeDetailsClickListener(private val bean: FootballIndexEuropeBean.ArrayDetails, private val fragment: FootballIndexFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        val model = FootballDataDetailsModel(fragment.mModel.gameId, bean.company_id, "3", bean.company_name)
        // The key is the model's simple class name, which the receiving side must use to read it
        // back.
        bundle.putSerializable(FootballDataDetailsModel::class.java.simpleName, model)
        fragment.startActivity(FootballIndexDetailsActivity::class.java, bundle)
    }
}
