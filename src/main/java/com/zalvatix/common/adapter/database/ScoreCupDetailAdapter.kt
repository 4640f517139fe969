/*
 * Renders cup scoreboards as a list of expandable panels, one per CupScoreboardBean, each filled
 * with group sections and their team rows built at bind time. setItems appends beans to the
 * adapter's list, and onBindViewHolder hands each bean to RecyclerHolder.bind. Every bound
 * holder's ExpansionLayout is added to one shared ExpansionLayoutCollection. Only position 0 is
 * expanded on bind. Inside a panel, bind inflates a title view for each group and one content row
 * per team into that group's content container, then adds the group view to the holder's
 * container.
 */
package com.zalvatix.common.adapter.database

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.CupScoreboardBean
import com.zalvatix.common.network.responses.CupScoreboardItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.expansionpanle.ExpansionHeader
import com.zalvatix.common.view.expansionpanle.ExpansionLayout
import com.zalvatix.common.view.expansionpanle.viewgroup.ExpansionLayoutCollection

class ScoreCupDetailAdapter : RecyclerView.Adapter<ScoreCupDetailAdapter.RecyclerHolder>() {

    /**
     * Beans in the order setItems appended them; onBindViewHolder indexes this list directly by
     * adapter position.
     */
    private val list = arrayListOf<CupScoreboardBean>()
    /**
     * Shared by every holder; it is set up with openOnlyOne(true) in init, before onBindViewHolder
     * adds any layout to it.
     */
    private val expansionsCollection = ExpansionLayoutCollection()

    init {
        expansionsCollection.openOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return RecyclerHolder.buildFor(parent)
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        holder.bind(list[position])
        // Runs on every bind, so a recycled holder's layout is added again each time it is
        // rebound.
        expansionsCollection.add(holder.expansionLayout)
        // Expansion state is set on every bind: a panel scrolled off and rebound returns to
        // collapsed unless it sits at position 0.
        if (position != 0) {
            holder.expansionLayout.collapse(true)
        } else {
            holder.expansionLayout.expand(true)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setItems(items: List<CupScoreboardBean>?) {
        // Appends rather than replaces, so two calls with 3 beans each leave 6 items; a null
        // argument throws at the !! before notifyDataSetChanged runs.
        list.addAll(items!!)
        notifyDataSetChanged()

    }

    class RecyclerHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Read only when a team row is clicked, not during bind, so a listener set after binding
         * still receives later clicks.
         */
        private var mOnClickListener: IOnClickListener<CupScoreboardItemBean>? = null

        val expansionLayout: ExpansionLayout = itemView.findViewById(R.id.expansionLayout)
        val expansionHeader: ExpansionHeader = itemView.findViewById(R.id.expansionHeader)

        val raceSort: TextView = itemView.findViewById(R.id.race_sort)
        val container: LinearLayout = itemView.findViewById(R.id.container)

        fun setOnClickListener(listener: IOnClickListener<CupScoreboardItemBean>) {
            this.mOnClickListener = listener
        }

        @SuppressLint("SetTextI18n")
        fun bind(data: CupScoreboardBean?) {
            // A null bean skips all updates, so the holder keeps whatever rows it showed before.
            data?.let {
                raceSort.text = it.name
                // Clears rows from a previous bind of this recycled holder before new group views
                // are appended.
                container.removeAllViews()
                // Each group gets a freshly inflated title view with no parent, so no leftover
                // styling from earlier binds needs resetting.
                data.data?.forEach {itemData->
                    val view =
                        LayoutInflater.from(App.context)
                            .inflate(R.layout.item_cup_score_dynaminc_title, null)

                    val raceType = view.findViewById<TextView>(R.id.race_type)
                    // The group value is shown with a fixed suffix appended, e.g. group "A"
                    // becomes "A" followed by that suffix.
                    raceType.text = "${itemData.group}组"
                    view.findViewById<TextView>(R.id.race_type).setTextColor(
                        ContextCompat.getColor(
                            App.context!!, R.color.red
                        )
                    )
                    itemData.lists?.forEach {
                        val subItemLayout =
                            LayoutInflater.from(App.context)
                                .inflate(R.layout.item_cup_score_dynaminc_content, null)
                        // The click lambda names its own parameter _, so it refers to the team
                        // item from forEach, and each row reports its own CupScoreboardItemBean.
                        subItemLayout.findViewById<LinearLayout>(R.id.item_root).setOnClickListener { _ ->
                            mOnClickListener?.onClick(it)
                        }
                        subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking).text =
                            it.ranking
                        // Only rankings "1", "2" and "3" get white text on a red, orange or yellow
                        // circle; any other value, including null, keeps the row layout's default
                        // look.
                        when (it.ranking) {
                            "1" -> {
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            App.context!!, R.color.white
                                        )
                                    )
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .background =
                                    ContextCompat.getDrawable(
                                        App.context!!,
                                        R.drawable.circle_shpe_red_bg
                                    )
                            }
                            "2" -> {
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            App.context!!, R.color.white
                                        )
                                    )
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .background =
                                    ContextCompat.getDrawable(
                                        App.context!!,
                                        R.drawable.circle_shpe_orange_bg
                                    )
                            }
                            "3" -> {
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            App.context!!, R.color.white
                                        )
                                    )
                                subItemLayout.findViewById<TextView>(R.id.scoreboard_ranking)
                                    .background = ContextCompat.getDrawable(
                                    App.context!!,
                                    R.drawable.circle_shpe_yellow_bg
                                )
                            }
                        }
                        // Loads the team image cropped to a circle, showing default_icon while
                        // loading and if the load fails.
                        Glide.with(App.context!!)
                            .load(it.team_img)
                            .apply(
                                RequestOptions().circleCrop().error(R.mipmap.default_icon)
                                    .placeholder(R.mipmap.default_icon)
                            )
                            .into(subItemLayout.findViewById<ImageView>(R.id.team_icon))
                        subItemLayout.findViewById<TextView>(R.id.team_name).text = it.team_name
                        subItemLayout.findViewById<TextView>(R.id.chang_ci).text = it.sai
                        subItemLayout.findViewById<TextView>(R.id.win).text = it.sheng
                        subItemLayout.findViewById<TextView>(R.id.flat).text = it.ping
                        subItemLayout.findViewById<TextView>(R.id.negative).text = it.fu
                        // Shows the jin and shi values as one pair, e.g. jin "12" and shi "5"
                        // display as "12/5".
                        subItemLayout.findViewById<TextView>(R.id.jin_shi).text =
                            "${it.jin}/${it.shi}"
                        subItemLayout.findViewById<TextView>(R.id.score).text = it.jifen
                        // Team rows go into the group's own content_container, so each group lists
                        // only its own teams under its title.
                        view.findViewById<LinearLayout>(R.id.content_container)
                            .addView(subItemLayout)
                    }
                    container.addView(view)
                }
            }
        }

        companion object {

            fun buildFor(viewGroup: ViewGroup): RecyclerHolder {
                // The parent is passed so the item layout's parameters are resolved, but
                // attachToRoot is false because RecyclerView attaches the view itself.
                val view = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.item_cup_score_details,
                    viewGroup,
                    false
                )
                return RecyclerHolder(view)
            }
        }
    }
}
