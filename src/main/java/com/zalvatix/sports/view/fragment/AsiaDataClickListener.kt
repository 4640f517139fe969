/*
 * Opens FootballIndexDetailsActivity for one row of the index list when it is clicked, using this
 * row's company, the fragment's current game and the fixed type string "1".
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View

import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.network.responses.score.FootballIndexAsiaBean
import com.zalvatix.sports.view.activity.FootballIndexDetailsActivity

internal class AsiaDataClickListener(private val bean: FootballIndexAsiaBean.ArrayBean, private val fragment: FootballIndexFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        val model = FootballDataDetailsModel(fragment.mModel.gameId, bean.company_id, "1", bean.company_name)
        // The Bundle key is FootballDataDetailsModel's simple class name, so the model can only be
        // read back with that same key.
        bundle.putSerializable(FootballDataDetailsModel::class.java.simpleName, model)
        fragment.startActivity(FootballIndexDetailsActivity::class.java, bundle)
    }
}
