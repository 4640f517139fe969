/*
 * Shows a cup scoreboard as a list of collapsible cards, one per CupScoreboardBean, each of which
 * is filled with group tables that are built view by view on every bind. The adapter owns a single
 * ExpansionLayoutCollection, and each ViewHolder adds its ExpansionLayout to it once, when the
 * holder is created. On bind, the holder collapses its card unless it is at adapter position 0,
 * clears its container, and then inflates a title view for each group and a content row for each
 * team. Row clicks go to whatever listener setOnClickListener last stored.
 */
package com.zalvatix.common.adapter.database

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScoreCupDetailTestAdapter(context: Context) : RecyclerArrayAdapter<CupScoreboardBean>(context) {
    /**
     * Shared by every holder: each ExpansionLayout created below is added here, so the collection
     * sees all the cards at once.
     */
    private val expansionsCollection = ExpansionLayoutCollection()
    private var mOnClickListener: IOnClickListener<CupScoreboardItemBean>? = null

    init {
        // Set in the adapter's init, before any ViewHolder can register a layout.
        expansionsCollection.openOnlyOne(true)
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // The parent is forced non-null, so a null parent throws here.
        return ViewHolder(parent!!)
    }

    /**
     * Rows read the listener through a safe call at click time, so clicks made before it is set do
     * nothing.
     */
    fun setOnClickListener(listener: IOnClickListener<CupScoreboardItemBean>) {
        mOnClickListener = listener
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CupScoreboardBean>(viewGroup, R.layout.item_cup_score_details) {

        /**
         * The cast throws if the view with this id is not an ExpansionLayout.
         */
        val expansionLayout = itemView.findViewById(R.id.expansionLayout) as ExpansionLayout
        val expansionHeader = itemView.findViewById(R.id.expansionHeader) as ExpansionHeader

        init {
            // Runs once per holder at creation, not on each bind, so a recycled holder is never
            // added twice. Property initialisers and init blocks run in source order, so
            // expansionLayout must stay declared above this block.
            expansionsCollection.add(expansionLayout)
        }

        val raceSort = itemView.findViewById(R.id.race_sort) as TextView
        val container = itemView.findViewById(R.id.container) as LinearLayout

        override fun setData(data: CupScoreboardBean?) {
            // Every card except the one at position 0 is collapsed on bind, so a recycled holder
            // that was left open does not show another item expanded.
            if (adapterPosition != 0) {
                expansionLayout.collapse(true)
            }
            data?.run {
                raceSort?.text = name
                // Removes the groups from the previous bind, or else a recycled holder would stack
                // old tables under the new ones.
                container.removeAllViews()
                // Inside run, this.data is the bean's own group list, not the setData parameter it
                // shadows.
                this.data?.forEach {
                    // Inflated with a null parent, so the root layout params from the XML are not
                    // applied.
                    val dynamicContentView = LayoutInflater.from(App.context).inflate(R.layout.item_cup_score_dynaminc_title, null)
                    // The group label gets a suffix, for example group "A" shows as "A组".
                    dynamicContentView.findViewById<TextView>(R.id.race_type).text = "${it.group}组"
                    dynamicContentView.findViewById<TextView>(R.id.race_type).setTextColor(
                        ContextCompat.getColor(App.context!!, R.color.red)
                    )
                    it.lists?.forEach {
                        val content = LayoutInflater.from(App.context).inflate(R.layout.item_cup_score_dynaminc_content, null)
                        // Here `it` is the team row item, and each click lambda captures its own
                        // row's item.
                        content.findViewById<LinearLayout>(R.id.item_root).setOnClickListener { _ ->
                            mOnClickListener?.onClick(it)
                        }
                        val scoreboardRanking = content.findViewById<TextView>(R.id.scoreboard_ranking)
                        // The ranking is matched as a string, so only exactly "1", "2" or "3" get
                        // a badge. Every row is freshly inflated, so other ranks need no reset of
                        // colour or background.
                        scoreboardRanking.text = it.ranking
                        // The top three ranks get a coloured badge
                        when (it.ranking) {
                            "1" -> {
                                content.findViewById<TextView>(R.id.scoreboard_ranking).setTextColor(
                                    ContextCompat.getColor(App.context!!, R.color.white)
                                )
                                content.findViewById<TextView>(R.id.scoreboard_ranking).background = ContextCompat.getDrawable(
                                    App.context!!,
                                    R.drawable.circle_shpe_red_bg
                                )
                            }
                            "2" -> {
                                content.findViewById<TextView>(R.id.scoreboard_ranking).setTextColor(
                                    ContextCompat.getColor(App.context!!, R.color.white)
                                )
                                content.findViewById<TextView>(R.id.scoreboard_ranking).background = ContextCompat.getDrawable(
                                    App.context!!,
                                    R.drawable.circle_shpe_orange_bg
                                )
                            }
                            "3" -> {
                                content.findViewById<TextView>(R.id.scoreboard_ranking).setTextColor(
                                    ContextCompat.getColor(App.context!!, R.color.white)
                                )
                                content.findViewById<TextView>(R.id.scoreboard_ranking).background = ContextCompat.getDrawable(
                                    App.context!!,
                                    R.drawable.circle_shpe_yellow_bg
                                )
                            }
                        }
                        // The image is cropped to a circle, and the default icon is shown while it
                        // loads and if the load fails.
                        Glide.with(App.context!!).load(it.team_img).apply(
                            RequestOptions().circleCrop().error(
                                R.mipmap.default_icon
                            ).placeholder(R.mipmap.default_icon)
                        ).into(content.findViewById<ImageView>(R.id.team_icon))
                        content.findViewById<TextView>(R.id.team_name).text = it.team_name
                        content.findViewById<TextView>(R.id.chang_ci).text = it.sai
                        content.findViewById<TextView>(R.id.win).text = it.sheng
                        content.findViewById<TextView>(R.id.flat).text = it.ping
                        content.findViewById<TextView>(R.id.negative).text = it.fu
                        // Goals are shown as jin/shi; for example, jin 5 and shi 3 show as "5/3".
                        content.findViewById<TextView>(R.id.jin_shi).text = "${it.jin}/${it.shi}"
                        content.findViewById<TextView>(R.id.score).text = it.jifen
                        // Each row goes into its group's content_container. The group view is
                        // attached to the card only after all of its rows are added.
                        dynamicContentView.findViewById<LinearLayout>(R.id.content_container)
                            .addView(content)
                    }
                    container.addView(dynamicContentView)
                }
            }
        }
    }
}
