/*
 * Binds finished-match records into list rows: each MatchEndBean fills one item_match_end row, and
 * a row tap is passed to the listener given to setOnClickListener. For each bind, the view holder
 * reads two saved objects from SPUtil: the app configuration, whose is_audit flag can hide the
 * index rows, and the home settings, whose f6 picks which entry of the per-item name lists is
 * shown. Pair fields arrive as comma-separated strings and are split into home and away views, and
 * a field is hidden when its string is null or empty.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.score.MatchEndBean
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class MatchEndAdapter(context: Context) : RecyclerArrayAdapter<MatchEndBean>(context) {

    /**
     * Stays null until setOnClickListener is called, and until then row taps do nothing.
     */
    private var mOnClickListener: IOnClickListener<MatchEndBean>? = null

    fun setOnClickListener(listener: IOnClickListener<MatchEndBean>) {
        mOnClickListener = listener
    }

    /**
     * The parent must be non-null, because the holder inflates its layout into it.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    init {
        // Takes the tapped item from mObjects by adapter position, so the position must match the
        // current data list.
        setOnItemClickListener(OnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects!![position])
        })
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<MatchEndBean>(viewGroup, R.layout.item_match_end) {
        val text1: TextView = itemView.findViewById(R.id.text1)
        val matchEndType: ImageView = itemView.findViewById(R.id.matchEndType)
        val text2: TextView = itemView.findViewById(R.id.text2)
        val text3: TextView = itemView.findViewById(R.id.text3)
        val textBom: TextView = itemView.findViewById(R.id.textBom)
        val ai_prediction: TextView = itemView.findViewById(R.id.ai_prediction)
        val text4: TextView = itemView.findViewById(R.id.text4)
        val text5: TextView = itemView.findViewById(R.id.text5)
        val text6: TextView = itemView.findViewById(R.id.text6)
        val text10: TextView = itemView.findViewById(R.id.text10)
        val text11: TextView = itemView.findViewById(R.id.text11)
        val text12: ImageView = itemView.findViewById(R.id.text12)
        val text7: TextView = itemView.findViewById(R.id.text7)
        val text8: TextView = itemView.findViewById(R.id.text8)
        val text13: ImageView = itemView.findViewById(R.id.text13)
        val text9: TextView = itemView.findViewById(R.id.text9)
        val text14: TextView = itemView.findViewById(R.id.text14)
        val text15: TextView = itemView.findViewById(R.id.text15)

        val indexHome: LinearLayout = itemView.findViewById(R.id.match_index_home)
        val texta1: TextView = itemView.findViewById(R.id.texta1)
        val texta2: TextView = itemView.findViewById(R.id.texta2)
        val texta3: TextView = itemView.findViewById(R.id.texta3)
        val indexAway: LinearLayout = itemView.findViewById(R.id.match_index_away)
        val textb1: TextView = itemView.findViewById(R.id.textb1)
        val textb2: TextView = itemView.findViewById(R.id.textb2)
        val textb3: TextView = itemView.findViewById(R.id.textb3)


        /**
         * Both saved objects are read from SPUtil on every bind rather than once per adapter.
         */
        override fun setData(data: MatchEndBean?) {
            CUtils.Device.getDeviceInfo(context)
            val configuration = SPUtil.getValue(
                context,
                AppConfigurationResponse::class.simpleName!!,
                AppConfigurationResponse::class.java
            )
            // A null configuration gives a null is_audit, and Kotlin's nullable equals then
            // returns false, so nothing is hidden. For non-null data, the channel check further
            // down sets both rows' visibility again.
            if (configuration?.is_audit.equals("1")) {
                indexHome.visibility = View.GONE
                indexAway.visibility = View.GONE
            }
            if (data != null) {
                val model = SPUtil.getValue(
                    context,
                    HomeSettingModel::class.java.simpleName,
                    HomeSettingModel::class.java
                )
                // The saved setting f6 is the index into f3; with no saved model it falls back to
                // index 0. f3 must be non-null.
                text1.text = data.f3!![model?.f6?:0]
                // A null or unparsable colour string makes parseColor throw, runCatching turns
                // that into null, and the text colour is left unchanged.
                runCatching { Color.parseColor(data.f5) }.getOrNull()?.let { text1.setTextColor(it) }

                // If f11 is null the chain yields null, so the TextView shows nothing.
                text2.text = data.f11?.toLong()?.toDate()
                ai_prediction.visibility = if ("1" == data.isAi) View.VISIBLE else View.GONE
                // f10 must be non-null, and it drives both the game-time text and its colour.
                text3.text =
                    CUtils.computeGameTime(
                        "",
                        data.f10!!
                    )
                text3.setTextColor(
                    CUtils.computeGameTextColor(
                        data.f10!!
                    )
                )
                // The home and away names are indexed with the same setting index as f3.
                text4.text = data.f6!![model?.f6?:0]
                text5.text = if (data.f12.isNullOrEmpty()) "" else data.f12
                text6.text = data.f7!![model?.f6?:0]


                // "1" shows the video-live tag and "2" the animation-live tag. Any other value
                // uses INVISIBLE rather than GONE, so the icon's space in the row is kept.
                when (data.f21) {
                    "0" -> {
                        matchEndType.visibility = View.INVISIBLE
                    }
                    "1" -> {
                        matchEndType.visibility = View.VISIBLE
                        matchEndType.setImageResource(R.mipmap.icon_tag_video_live)
                    }
                    "2" -> {
                        matchEndType.visibility = View.VISIBLE
                        matchEndType.setImageResource(R.mipmap.icon_tag_animation_live)
                    }
                    else -> {
                        matchEndType.visibility = View.INVISIBLE
                    }
                }

                if (data.f13.isNullOrEmpty()) {
                    text8.visibility = View.GONE
                } else {
                    // Concatenating with "" turns f13 into a String for display.
                    text8.text = "" + data.f13
                    text8.visibility = View.VISIBLE
                }
                if (data.f14.isNullOrEmpty()) {
                    text10.visibility = View.GONE
                    text15.visibility = View.GONE
                } else {
                    // A non-empty f14 is expected to hold at least two comma-separated parts. For
                    // example, "1,0" shows "1" in text10 and "0" in text15.
                    val halfHome = data.f14?.split(',')
                    text10.text = halfHome?.get(0) ?: ""
                    text15.text = halfHome?.get(1) ?: ""
                    text10.visibility = View.VISIBLE
                    text15.visibility = View.VISIBLE
                }
                if (data.f15.isNullOrEmpty()) {
                    text11.visibility = View.GONE
                    text14.visibility = View.GONE
                } else {
                    // f15 is split the same way, with the first part going to text11 and the
                    // second to text14.
                    val overHome = data.f15?.split(',')
                    text11.text = overHome?.get(0) ?: ""
                    text14.text = overHome?.get(1) ?: ""
                    text11.visibility = View.VISIBLE
                    text14.visibility = View.VISIBLE
                }
                if (data.f16.isNullOrEmpty()) {
                    text7.visibility = View.GONE
                    text9.visibility = View.GONE
                    text12.visibility = View.GONE
                    text13.visibility = View.GONE
                } else {
                    // For example, "2,1" shows 2 in text7 and 1 in text9. The two image views next
                    // to the counts are shown or hidden together with them.
                    val redCount = data.f16?.split(',')
                    text7.text = redCount?.get(0)?:""
                    text9.text = redCount?.get(1)?:""
                    text7.visibility = View.VISIBLE
                    text9.visibility = View.VISIBLE
                    text12.visibility = View.VISIBLE
                    text13.visibility = View.VISIBLE
                }

                // The channel check decides whether both index rows appear for this bind.
                if(APkUtils.isHideForChannel(context)){
                    indexHome.visibility = View.GONE
                    indexAway.visibility = View.GONE
                }else{
                    indexHome.visibility = View.VISIBLE
                    indexAway.visibility = View.VISIBLE
                }

                //指数
                textBom.text = data.f23
                // The ?: "" covers a null f22 or a null element. Entries 0 to 2 fill the home
                // index row and entries 3 to 5 the away row, so a non-null f22 needs at least six
                // entries.
                texta1.text = data.f22?.get(0)?: ""
                texta2.text = data.f22?.get(1)?: ""
                texta3.text = data.f22?.get(2)?: ""
                textb1.text = data.f22?.get(3)?: ""
                textb2.text = data.f22?.get(4)?: ""
                textb3.text = data.f22?.get(5)?: ""
            }
        }
    }
}
