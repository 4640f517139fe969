/*
 * Binds FootballFollowModel items into RecyclerView rows, where each item is either a group header
 * or a match row. Match rows read their fields by position from the JSON array `model`. The name
 * columns use an index read from the stored HomeSettingModel on every bind. The three listener
 * fields are filled by the setters and are read only when a click happens, so setting them after
 * items are bound still takes effect. Any exception while filling a match row is caught and
 * printed, so the row stays partly updated instead of crashing the list.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.FootballFollowModel
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.utils.APkUtils
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class FootballFollowAdapter(context: Context) : RecyclerArrayAdapter<FootballFollowModel>(context) {
    /**
     * Each listener is null until its setter is called, and clicks that reach a null listener are
     * silently dropped.
     */
    private var mOnClickListener: IOnClickListener<FootballFollowModel>? = null
    private var mOnCollectListener: IOnClickListener<FootballFollowModel>? = null
    private var mOnSetToTopListener: IOnClickListener<FootballFollowModel>? = null

    init {
        // The library reports the clicked adapter position, and the item at that index in mObjects
        // is passed to mOnClickListener.
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<FootballFollowModel>) {
        this.mOnClickListener = listener
    }

    fun setToTopListener(listener: IOnClickListener<FootballFollowModel>) {
        this.mOnSetToTopListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<FootballFollowModel>) {
        this.mOnCollectListener = listener
    }


    /**
     * Every viewType gets the same holder, because headers and match rows share one layout and
     * only toggle visibility.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<FootballFollowModel>(viewGroup, R.layout.item_football_follow) {
        val title: TextView = itemView.findViewById(R.id.headerTitleTv)
        val rl01: View = itemView.findViewById(R.id.rl01)
        val text1: TextView = itemView.findViewById(R.id.text1)
        val followType: ImageView = itemView.findViewById(R.id.follow_type)
        val text2: TextView = itemView.findViewById(R.id.text2)
        val text3: TextView = itemView.findViewById(R.id.text3)
        val minutesImg:ImageView=itemView.findViewById(R.id.minutes_img)
        val textBom: TextView = itemView.findViewById(R.id.textBom)
        val text4: TextView = itemView.findViewById(R.id.text4)
        val text5: TextView = itemView.findViewById(R.id.text5)
        val text6: TextView = itemView.findViewById(R.id.text6)
        val text10: TextView = itemView.findViewById(R.id.text10)
        val text11: TextView = itemView.findViewById(R.id.text11)
        val text12: ImageView =itemView.findViewById(R.id.text12)
        val text7: TextView = itemView.findViewById(R.id.text7)
        val text8: TextView = itemView.findViewById(R.id.text8)
        val text13: ImageView = itemView.findViewById(R.id.text13)
        val text9: TextView = itemView.findViewById(R.id.text9)
        val text14: TextView = itemView.findViewById(R.id.text14)
        val text15: TextView = itemView.findViewById(R.id.text15)
        val texta1: TextView = itemView.findViewById(R.id.texta1)
        val texta2: TextView = itemView.findViewById(R.id.texta2)
        val texta3: TextView = itemView.findViewById(R.id.texta3)
        val textb1: TextView = itemView.findViewById(R.id.textb1)
        val textb2: TextView = itemView.findViewById(R.id.textb2)
        val textb3: TextView = itemView.findViewById(R.id.textb3)
        val indexHome: LinearLayout = itemView.findViewById(R.id.follow_index_home)
        val indexAway: LinearLayout = itemView.findViewById(R.id.follow_index_away)
        private val toTop: ImageView = itemView.findViewById(R.id.to_top)
        private val isCollect: ImageView = itemView.findViewById(R.id.isCollect)
        /**
         * A null item changes nothing, so a recycled view keeps whatever the previous item wrote
         * into it.
         */
        override fun setData(data: FootballFollowModel?) {
            data?.let { footballModel ->
                val homeSet = SPUtil.getValue(context, HomeSettingModel::class.java.simpleName, HomeSettingModel::class.java)
                // A non-null groupName makes the row a header, and model is not read at all.
                if (footballModel.groupName != null) {
                    title.text = footballModel.groupName
                    title.visibility = View.VISIBLE
                    rl01.visibility = View.GONE
                } else {
                    // When both groupName and model are null, neither branch runs, so title and
                    // rl01 keep the visibility the recycled view last had.
                    if (footballModel.model != null) {
                        rl01.visibility = View.VISIBLE
                        title.visibility = View.GONE
                        try {
                            // Unlike optString, JSONArray.get throws when the index is out of
                            // range, and optJSONArray gives null for a missing entry, so either
                            // case jumps to the catch before any later field is set.
                            text1.text = footballModel.model.optJSONArray(2).get(homeSet?.f6 ?: 0).toString()
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, which also ends this bind in the catch.
                            text1.setTextColor(Color.parseColor(footballModel.model.optString(4)))
                            text2.text = footballModel.model.optLong(10).toDate()
                            text4.text = footballModel.model.optJSONArray(5).optString(homeSet?.f6 ?: 0)
                            // An empty position 12 shows the literal "VS" instead of a value.
                            text5.text = if (footballModel.model.optString(12).isNullOrEmpty()) "VS" else footballModel.model.optString(12).toString()
                            text6.text = footballModel.model.optJSONArray(6).optString(homeSet?.f6 ?: 0)
                            if (!footballModel.model.optString(13).isNullOrEmpty()) {
                                text8.visibility = View.VISIBLE
                                text8.text = footballModel.model.optString(13)
                            } else {
                                // INVISIBLE keeps text8's space in the layout, whereas the blocks
                                // below use GONE and collapse their views.
                                text8.visibility = View.INVISIBLE
                            }
                            if (!footballModel.model.optString(14).isNullOrEmpty()) {
                                val str = footballModel.model.optString(14)
                                text10.visibility = View.VISIBLE
                                text15.visibility = View.VISIBLE
                                // The first character and everything from index 2 on go to two
                                // views, skipping index 1; for "2:5", text10 gets "2" and text15
                                // gets "5". A one-character string makes substring(2) throw, and
                                // the catch ends the bind.
                                text10.text = str.substring(0, 1)
                                text15.text = str.substring(2)
                            } else {
                                text10.visibility = View.GONE
                                text15.visibility = View.GONE
                            }

                            if (!footballModel.model.optString(15).isNullOrEmpty()) {
                                val str = footballModel.model.optString(15)
                                text11.visibility = View.VISIBLE
                                text14.visibility = View.VISIBLE
                                text11.text = str.substring(0, 1)
                                text14.text = str.substring(2)
                            } else {
                                text11.visibility = View.GONE
                                text14.visibility = View.GONE
                            }

                            // The two image views text12 and text13 appear and disappear together
                            // with text7 and text9.
                            if (!footballModel.model.optString(16).isNullOrEmpty()) {
                                val str = footballModel.model.optString(16)
                                text7.visibility = View.VISIBLE
                                text9.visibility = View.VISIBLE
                                text12.visibility = View.VISIBLE
                                text13.visibility = View.VISIBLE
                                text7.text = str.substring(0, 1)
                                text9.text = str.substring(2)
                            } else {
                                text7.visibility = View.GONE
                                text9.visibility = View.GONE
                                text12.visibility = View.GONE
                                text13.visibility = View.GONE
                            }

                            // The star is set to the selected image for every match row, whatever
                            // the item holds.
                            isCollect.setImageResource(R.mipmap.rating_bar_select)

                            // Setting the listener on each bind replaces the one from the view's
                            // previous item, so the click always reports the item currently shown.
                            isCollect.setOnClickListener {
                                mOnCollectListener?.onClick(footballModel)

                            }
                            // The top flag only picks the icon color, and toggling it is left to
                            // mOnSetToTopListener.
                            if (footballModel.top) {
                                toTop.setImageResource(R.mipmap.icon_up_yellow)
                            } else {
                                toTop.setImageResource(R.mipmap.icon_up_grey)
                            }

                            toTop.setOnClickListener {
                                mOnSetToTopListener?.onClick(footballModel)
                            }
                            // Position 21 picks the tag icon: "1" shows the video icon, "2" the
                            // animation icon, and any other value, blank or missing hides it.
                            if(!footballModel.model.optString(21).isNullOrBlank()){
                                when(footballModel.model.optString(21)){
                                    "0"-> followType.visibility=View.INVISIBLE
                                    "1"->{
                                        followType.visibility=View.VISIBLE
                                        followType.setImageResource(R.mipmap.icon_tag_video_live)
                                    }
                                    "2"->{
                                        followType.visibility=View.VISIBLE
                                        followType.setImageResource(R.mipmap.icon_tag_animation_live)
                                    }
                                    else-> followType.visibility=View.INVISIBLE
                                }
                            } else {
                                followType.visibility=View.INVISIBLE
                            }

                            //文字
                            if (footballModel.model.optString(11).isNullOrEmpty()) {
                                // A non-empty position 11 is used in place of position 10 as the
                                // time passed to computeGameTime, together with the status string
                                // at position 9.
                                text3.text = CUtils.computeGameTime(footballModel.model.optString(10), footballModel.model.optString(9))
                            } else {
                                text3.text = CUtils.computeGameTime(footballModel.model.optString(11), footballModel.model.optString(9))
                            }
                            //颜色
                            text3.setTextColor(CUtils.computeGameTextColor(footballModel.model.optString(9)))
                            //图标
                            Glide.with(App.context!!).load(R.mipmap.icon_minutes).into(minutesImg)
                            // The minutes icon shows only when the status at position 9 is "1" or
                            // "3".
                            when(footballModel.model.optString(9)){
                                ("1")->minutesImg.visibility=View.VISIBLE
                                ("3")->minutesImg.visibility=View.VISIBLE
                                else-> minutesImg.visibility=View.GONE
                            }
                            // optString gives an empty string when position 23 is missing, so
                            // textBom is cleared rather than left stale.
                            textBom.text=footballModel.model.optString(23)

                            // Position 22 is turned back into JSON text and parsed by Gson as a
                            // string array. If that entry is missing, opt returns null and
                            // toString throws, which ends the bind in the catch.
                            val odds: Array<String>? = Gson().fromJson(footballModel.model.opt(22).toString(), Array<String>::class.java)
                            // The channel check wins over the data, hiding both odds rows even
                            // when odds are present.
                            if (APkUtils.isHideForChannel(context)) {
                                indexAway.visibility = View.GONE
                                indexHome.visibility = View.GONE
                            } else {
                                // A null or empty array hides both odds rows.
                                if (odds.isNullOrEmpty()) {
                                    indexAway.visibility = View.GONE
                                    indexHome.visibility = View.GONE
                                } else {
                                    indexAway.visibility = View.VISIBLE
                                    indexHome.visibility = View.VISIBLE
                                    // This branch needs at least six elements: 0–2 fill the texta
                                    // views and 3–5 fill the textb views. With fewer elements,
                                    // indexing throws after the rows have already been made
                                    // visible.
                                    texta1.text = odds[0]
                                    texta2.text = odds[1]
                                    texta3.text = odds[2]
                                    textb1.text = odds[3]
                                    textb2.text = odds[4]
                                    textb3.text = odds[5]

                                }
                            }
                        } catch (e: Exception) {
                            // Views set before the failing step keep their new values, while the
                            // views after it keep whatever the recycled view showed.
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }
}
