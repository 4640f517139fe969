/*
 * Shows detail rows that compare one match's data. onInit reads a serialized model from the
 * intent, sets the title and column header from the model's type, and asks the presenter for
 * details. The presenter answers through onLoadDetailsCompleted, which inflates one row per item
 * into a vertical container. A null or empty result shows a no-result view whose click sends the
 * same request again. Types "1", "2" and "3" pick the header text and row colors.
 */
package com.zalvatix.sports.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballDataDetailsModel
import com.zalvatix.common.network.responses.score.FootballDataDetailsBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.EmptyView
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.FootballDataDetailsAPresenterImpl
import com.zalvatix.sports.presenter.inter.IFootballDataDetailsAPresenter
import com.zalvatix.sports.view.inter.IFootballDataDetailsAView

/**
 * @Description 相同数据比较详情
 */
class FootballDataDetailsActivity : BaseActivity<IFootballDataDetailsAPresenter>(),IFootballDataDetailsAView{

    /**
     * Read from the intent extras under the model class's simple name. When it is absent this
     * stays null, and every field sent to the presenter is null.
     */
    private var mModel:FootballDataDetailsModel? =null

    override fun onGetPresenter()= FootballDataDetailsAPresenterImpl(App.context!!,this)

    override fun onInit(savedInstanceState: Bundle?) {
        mModel = intent.extras?.getSerializable(FootballDataDetailsModel::class.java.simpleName) as FootballDataDetailsModel?
        hideNavigator()
        setStatusBarWhite()
        // A null model or any type other than "1", "2" or "3" matches no branch, so the title and
        // header keep what the layout defines.
        when(mModel?.type){
            "1" ->{
                setTitle("相同亚指")
                findViewById<TextView>(R.id.change_data).text = "盘路"
            }
            "2" ->{
                setTitle("相同大小")
                findViewById<TextView>(R.id.change_data).text = "大小"
            }
            "3" ->{
                setTitle("相同欧指")
                findViewById<TextView>(R.id.change_data).text = "赛果"
            }
        }

        // The retry handler on the empty view passes these same four fields, so both requests are
        // identical.
        presenter.onGetDetailsInfo(mModel?.gameId,mModel?.companyId,mModel?.type,mModel?.number)

    }

    override fun onLoadDetailsCompleted(model: List<FootballDataDetailsBean>?) {
        // isNullOrEmpty smart-casts model to non-null for the loop below. Both null and an empty
        // list stop here.
        if(model.isNullOrEmpty()){
            findViewById<EmptyView>(R.id.sameIndex_details_empty).showNoResult(object : IOnClickListener<View>{
                override fun onClick(model: View) {
                    presenter.onGetDetailsInfo(mModel?.gameId,mModel?.companyId,mModel?.type,mModel?.number)
                }
            })
            return
        }

        model.forEach {
            // Because the row is inflated with a null parent, its root layout params from XML are
            // not applied. addView gives it the container's default params instead.
            val view = LayoutInflater.from(this).inflate(R.layout.item_data_details,null)
            when(mModel?.type){
                "1" ->{
                    view.findViewById<TextView>(R.id.dynamic_data).text="盘路"
                    // For types "1" and "2", a panlu of "1" colors the cell red and "-1" colors it
                    // blue. Any other value keeps the layout color.
                    when(it.panlu){
                        "1" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.red))
                        "-1" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.color_blue))
                    }
                }
                "2" ->{
                    view.findViewById<TextView>(R.id.dynamic_data).text="大小"
                    when(it.panlu){
                        "1" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.red))
                        "-1" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.color_blue))
                    }
                }
                "3" ->{
                    view.findViewById<TextView>(R.id.dynamic_data).text="赛果"
                    // Type "3" uses different codes: "0" is blue, "1" is the normal text color and
                    // "2" is red.
                    when(it.panlu){
                        "0" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.color_blue))
                        "1" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.colorText))
                        "2" ->view.findViewById<TextView>(R.id.dynamic_data).setTextColor(ContextCompat.getColor(this@FootballDataDetailsActivity,R.color.red))
                    }
                }
            }

            view.findViewById<TextView>(R.id.union_name).text=it.union_name
            view.findViewById<TextView>(R.id.time).text=it.time
            // Joins three values with single spaces. For example, home_chu 0.85, handcp_chu 0.5
            // and away_chu 1.0 give "0.85 0.5 1.0". A null field prints as "null".
            view.findViewById<TextView>(R.id.chucp).text="${it.home_chu} ${it.handcp_chu} ${it.away_chu}"
            view.findViewById<TextView>(R.id.home_name).text=it.home_name
            view.findViewById<TextView>(R.id.score).text=it.score
            view.findViewById<TextView>(R.id.away_name).text=it.away_name
            // This replaces the text set in the type branch above with panluStr, so only the color
            // chosen there stays visible.
            view.findViewById<TextView>(R.id.dynamic_data).text=it.panluStr

            // Rows are added after any views already in the container, in list order.
            findViewById<LinearLayout>(R.id.data_datails_container).addView(view)
        }
    }

    override fun onGetLayoutRes() = R.layout.activity_football_data_details
}
