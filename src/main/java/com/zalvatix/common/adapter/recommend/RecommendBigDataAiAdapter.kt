/*
 * Binds RecommendBigDataAiBean rows showing a league name, a time text, two teams with round crest
 * images and a three-part win/draw/loss bar. Rows with is_hide equal to 1 get a dark mask, a lock
 * label and an equal-weight bar with no labels, so their percentages never reach the view. The
 * adapter holds two listeners that are read only at click time, so they can be set before or after
 * data arrives. A row tap sends the bean at that position to one listener, and a tap on the lock
 * label sends it to the other.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendBigDataAiBean
import com.zalvatix.common.view.recommond.WinLoseProcessView
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendBigDataAiAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendBigDataAiBean>(context) {
    /**
     * Set through setOnUnlockListener and called from the lock label in each bound row.
     */
    private var mOnUnlockListener: IOnClickListener<RecommendBigDataAiBean>? = null
    private var mOnClickListener: IOnClickListener<RecommendBigDataAiBean>? = null

    init {
        // The position is resolved against allData when the tap happens, so the current list
        // decides which bean is sent.
        setOnItemClickListener {
            mOnClickListener?.run {
                onClick(allData[it])
            }
        }
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendBigDataAiBean>) {
        this.mOnClickListener = listener
    }

    fun setOnUnlockListener(listener: IOnClickListener<RecommendBigDataAiBean>) {
        this.mOnUnlockListener = listener
    }

    /**
     * Every view type gets the same holder and layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<RecommendBigDataAiBean> {
        return ViewHolder(parent)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<RecommendBigDataAiBean>(
        viewGroup,
        R.layout.item_recommend_bigdata_ai
    ) {
        /**
         * These views are looked up once per holder and reused each time the holder is rebound.
         */
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val viMask: View = itemView.findViewById(R.id.viMask)
        val tvLock: TextView = itemView.findViewById(R.id.tvLock)
        val itemWinLoseProcessView: WinLoseProcessView =
            itemView.findViewById(R.id.itemWinLoseProcessView)
        val tvTeamNameLeft: TextView = itemView.findViewById(R.id.tvTeamNameLeft)
        val tvTeamNameRight: TextView = itemView.findViewById(R.id.tvTeamNameRight)
        val imRight: ImageView = itemView.findViewById(R.id.imRight)
        val imTeamLeft: ImageView = itemView.findViewById(R.id.imTeamLeft)
        val imTeamRight: ImageView = itemView.findViewById(R.id.imTeamRight)

        override fun setData(data: RecommendBigDataAiBean?) {
            super.setData(data)
            // Default bar with three equal 33 weights and empty labels, in the colors for win,
            // draw and loss. It stays unchanged whenever a name read or a value below fails.
            val listData: List<WinLoseProcessView.ItemDataBean> =
                listOf(
                    WinLoseProcessView.ItemDataBean(
                        "",
                        Color.parseColor("#FF3C00"),
                        33f,
                    ),
                    WinLoseProcessView.ItemDataBean(
                        "",
                        Color.parseColor("#2DB2E4"),
                        33f,
                    ),
                    WinLoseProcessView.ItemDataBean(
                        "",
                        Color.parseColor("#999999"),
                        33f,
                    )
                )
            // A failed read blanks the names after it and keeps the default color
            val leagueName = readName(data?.union_name)
            // Each name is read only if the one before it is non-null. For example, an empty
            // union_name list gives a null league, so both team names are null, the color is
            // 778800 and the bar keeps its defaults.
            val homeTeamName = leagueName?.let { readName(data?.home_team_name) }
            val awayTeamName =
                homeTeamName?.let { readName(data?.away_team_name) }
            // The bar is filled only when all three names were read. A null data also falls
            // through to the 778800 color.
            val leagueColor = awayTeamName?.let {
                data?.let { be ->
                    try {
                        // A missing value throws on purpose so the catch is reached. Weights
                        // assigned before the failure stay: if win is present and flat is null,
                        // only the first weight changes and every label stays empty.
                        listData[0].weight = be.ai_spf?.win?.toFloat() ?: throw NullPointerException()
                        listData[1].weight = be.ai_spf?.flat?.toFloat() ?: throw NullPointerException()
                        listData[2].weight = be.ai_spf?.negative?.toFloat() ?: throw NullPointerException()
                        // Each label puts a win, draw or loss prefix before the raw value, so a
                        // win of 45 shows as 胜45%.
                        listData[0].content = "胜${be.ai_spf?.win}%"
                        listData[1].content = "平${be.ai_spf?.flat}%"
                        listData[2].content = "负${be.ai_spf?.negative}%"
                        // If union_color cannot be parsed, the weights and labels are already set
                        // but the color falls back to 778800.
                        Color.parseColor(be.union_color)
                    } catch (e: Exception) {
                        Color.parseColor("#778800")
                    }
                }
            } ?: Color.parseColor("#778800")
            // The two placeholders differ, so a missing home crest and a missing away crest look
            // distinct.
            setImg(data?.home_team_img, imTeamLeft, R.mipmap.icon_default_zhu)
            setImg(data?.away_team_img, imTeamRight, R.mipmap.icon_default_ke)
            tvName.setTextColor(leagueColor)
            tvName.text = leagueName ?: ""
            tvTime.text = data?.game_stamp
            tvTeamNameLeft.text = homeTeamName ?: ""
            tvTeamNameRight.text = awayTeamName ?: ""
            showLock(data?.is_hide == 1)
            // Locked rows get a fresh equal bar rather than listData, so the real percentages are
            // not drawn under the mask.
            if (data?.is_hide==1){
                itemWinLoseProcessView.setData(
                    listOf(
                        WinLoseProcessView.ItemDataBean(
                            "",
                            Color.parseColor("#FF3C00"),
                            33f,
                        ),
                        WinLoseProcessView.ItemDataBean(
                            "",
                            Color.parseColor("#2DB2E4"),
                            33f,
                        ),
                        WinLoseProcessView.ItemDataBean(
                            "",
                            Color.parseColor("#999999"),
                            33f,
                        )
                    )
                )
            } else {
                itemWinLoseProcessView.setData(listData)
            }
            // The listener is replaced on every bind so it sends this row's current bean. With
            // null data the tap does nothing.
            tvLock.setOnClickListener {
                data?.let {
                    mOnUnlockListener?.onClick(data)
                }
            }
        }


        /**
         * Returns the first entry, or an empty string for a null list. It returns null only when
         * get(0) throws, as it does on an empty list.
         */
        private fun readName(listName: List<String>?): String? {
            return try {
                listName?.get(0) ?: "";
            } catch (e: Exception) {
                null
            };
        }

        /**
         * A null URL is loaded as an empty string. placeImg is shown while loading and on error,
         * and every image is cropped to a circle.
         */
        private fun setImg(url: String?, im: ImageView, placeImg: Int) {
            Glide.with(context)
                .load(url ?: "")
                .apply(RequestOptions().circleCrop().error(placeImg).placeholder(placeImg))
                .into(im);
        }

        /**
         * GONE, not INVISIBLE, so the lock label and arrow take no space on unlocked rows. Alpha 0
         * hides the mask while keeping it in the layout.
         */
        private fun showLock(isLock: Boolean) {
            viMask.alpha = if (isLock) 0.9f else 0f
            tvLock.visibility = if (isLock) View.VISIBLE else View.GONE;
            imRight.visibility = if (isLock) View.VISIBLE else View.GONE;
        }
    }
}
