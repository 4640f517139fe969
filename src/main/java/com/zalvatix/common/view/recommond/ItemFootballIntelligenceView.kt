/*
 * Shows pre-match intelligence for the home and away teams of a football match, with the team
 * names and round crests in a header. setTitleView fills the header. onSetIntelligenceSoleData and
 * onSetIntelligenceData each clear both side containers and rebuild their rows: the first adds a
 * single untitled text per side, the second adds one titled row per entry. Both data methods store
 * the response as the view's tag, or null when neither side has content, and switch the shared
 * EmptyView between its no-result and finished states. Any exception while filling rows is logged
 * and swallowed, so whatever was drawn before it stays.
 */
package com.zalvatix.common.view.recommond

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.log.DLog
import com.zalvatix.common.model.FootballShowDetailsModel
import com.zalvatix.common.network.responses.score.FootballIntelligenceResponse
import com.zalvatix.common.network.responses.score.FootballIntelligenceSoleResponse
import com.zalvatix.common.utils.App
import com.zalvatix.common.view.EmptyView

class ItemFootballIntelligenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.item_football_intelligence_view, this)
        // The empty view starts hidden, and only the data methods change it afterwards.
        findViewById<EmptyView>(R.id.ft_intelligence_empty).visibility = View.GONE
    }

    /**
     * Returns the same EmptyView that both data methods toggle.
     */
    fun getEmptyView(): EmptyView{
       return findViewById<EmptyView>(R.id.ft_intelligence_empty)
    }

    fun setTitleView(mModel: FootballShowDetailsModel) {
        findViewById<TextView>(R.id.ft_intelligence_name_home).text = mModel.nameHome
        findViewById<TextView>(R.id.ft_intelligence_name_away).text = mModel.nameAway

        // Each crest is cropped to a circle, and the team-specific default icon is shown while
        // loading and when the load fails.
        Glide.with(App.context!!)
                .load(mModel.home_team_img)
                .apply(RequestOptions()
                        .circleCrop()
                        .error(R.mipmap.icon_default_zhu)
                        .placeholder(R.mipmap.icon_default_zhu))
                .into(findViewById<ImageView>(R.id.ft_intelligence_img_home))

        Glide.with(App.context!!)
                .load(mModel.away_team_img)
                .apply(RequestOptions()
                        .circleCrop()
                        .error(R.mipmap.icon_default_ke)
                        .placeholder(R.mipmap.icon_default_ke))
                .into(findViewById<ImageView>(R.id.ft_intelligence_img_away))
    }

    fun onSetIntelligenceSoleData(response: FootballIntelligenceSoleResponse?) {
        try {
            // The tag is null exactly when there is nothing to show; a null response also gives
            // null for both sides through the safe calls.
            setTag(if (response?.away_intel == null && response?.home_intel == null) null else response)
            // Reads as response == null || (both sides null), since && binds tighter than ||, so
            // one present side is enough to build both rows.
            if (response == null || response.away_intel == null && response.home_intel == null) {
                findViewById<EmptyView>(R.id.ft_intelligence_empty).visibility = View.GONE
                findViewById<EmptyView>(R.id.ft_intelligence_empty).showNoResult()
                return
            }
            findViewById<EmptyView>(R.id.ft_intelligence_empty).visibility = View.VISIBLE
            findViewById<EmptyView>(R.id.ft_intelligence_empty).finish()
            // Clearing first keeps repeated calls from stacking rows.
            findViewById<LinearLayout>(R.id.intelligence_container_home).removeAllViews()
            findViewById<LinearLayout>(R.id.intelligence_container_away).removeAllViews()
            // run only scopes the inflate name so that each side can reuse it; a side whose intel
            // is null still gets a row with empty content.
            run {
                // With a null parent, the row root's layout_ attributes are dropped, and addView
                // gives it the container's default layout params.
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_ft_intelligence, null)
                // Single entries carry no title, so the label is blanked.
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.text = ""
                inflate?.findViewById<TextView>(R.id.intelligence_content)?.text = response.home_intel?.info
                findViewById<LinearLayout>(R.id.intelligence_container_home).addView(inflate)
            }
            run {
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_ft_intelligence, null)
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.text = ""
                inflate?.findViewById<TextView>(R.id.intelligence_content)?.text = response.away_intel?.info
                findViewById<LinearLayout>(R.id.intelligence_container_away).addView(inflate)
            }
        } catch (e: Exception) {
            // Only the message is logged, and rows added before the failure stay in place.
            DLog.e("exception", e.message.toString())
        }
    }

    fun onSetIntelligenceData(response: FootballIntelligenceResponse?) {
        try {
            // isNullOrEmpty counts an empty list as missing, so a response with one side null and
            // the other an empty list also stores a null tag.
            setTag(if (response?.away_intel.isNullOrEmpty() && response?.home_intel.isNullOrEmpty()) null else response)
            if (response == null || (response.home_intel.isNullOrEmpty() && response.away_intel.isNullOrEmpty())) {
                findViewById<EmptyView>(R.id.ft_intelligence_empty).visibility = View.GONE
                findViewById<EmptyView>(R.id.ft_intelligence_empty).showNoResult()
                return
            }
            findViewById<EmptyView>(R.id.ft_intelligence_empty).visibility = View.VISIBLE
            findViewById<EmptyView>(R.id.ft_intelligence_empty).finish()
            findViewById<LinearLayout>(R.id.intelligence_container_home).removeAllViews()
            findViewById<LinearLayout>(R.id.intelligence_container_away).removeAllViews()

            // One row per entry, with a titled label, coloured when its colour string is one
            // Color.parseColor can read.
            response.home_intel?.forEach {
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_ft_intelligence, null)
                // Set visible for every titled row, whatever the label's state in the inflated
                // layout.
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.visibility = View.VISIBLE
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.text = it.title
                runCatching { Color.parseColor(it.color) }.getOrNull()?.let { c -> inflate?.findViewById<TextView>(R.id.intelligence_type)?.setTextColor(c) }
                // The last-entry check uses each line's position, so repeated lines are handled
                // too: ["a","b","a"] gives "a\nb\na".
                val stringBuffer = StringBuffer()
                // A null info list appends nothing, which leaves the content blank.
                it.info?.forEachIndexed { index, str ->
                    stringBuffer.append(str)
                    // no line break after the last entry
                    if (it.info?.let { info -> index == info.size - 1 } != true) stringBuffer.append("\n")
                }
                // The buffer is set as a CharSequence, and the row is added even when both title
                // and info are empty.
                inflate?.findViewById<TextView>(R.id.intelligence_content)?.text = stringBuffer
                findViewById<LinearLayout>(R.id.intelligence_container_home).addView(inflate)
            }
            // Same steps as the home loop, but into the away container.
            response.away_intel?.forEach {
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_ft_intelligence, null)
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.visibility = View.VISIBLE
                inflate?.findViewById<TextView>(R.id.intelligence_type)?.text = it.title
                runCatching { Color.parseColor(it.color) }.getOrNull()?.let { c -> inflate?.findViewById<TextView>(R.id.intelligence_type)?.setTextColor(c) }
                val stringBuffer = StringBuffer()
                it.info?.forEachIndexed { index, str ->
                    stringBuffer.append(str)
                    // no line break after the last entry
                    if (it.info?.let { info -> index == info.size - 1 } != true) stringBuffer.append("\n")
                }
                inflate?.findViewById<TextView>(R.id.intelligence_content)?.text = stringBuffer
                findViewById<LinearLayout>(R.id.intelligence_container_away).addView(inflate)
            }
        } catch (e: Exception) {
            DLog.e("exception", e.message.toString())
        }
    }


}
