/*
 * Shows basketball prediction records as rows of an EasyRecyclerView list, with the author's
 * avatar and name, a recent win record, tags, teams, league, price and purchase and read counts.
 * At construction the adapter registers one item-click handler that passes the clicked bean to
 * whichever IOnClickListener was set last. OnCreateViewHolder makes one ViewHolder per row. Each
 * ViewHolder finds its views once and fills them in setData every time a row is bound.
 */
package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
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
import com.zalvatix.common.network.responses.score.BasketballPredictionBean
import com.zalvatix.common.utils.APkUtils
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class BasketballPredictionAdapter(context: Context) :
    RecyclerArrayAdapter<BasketballPredictionBean>(context) {
    /**
     * Stays null until setOnClickListener is called, so taps before then are ignored.
     */
    private var mOnClickListener: IOnClickListener<BasketballPredictionBean>? = null

    init {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The click position indexes the adapter's backing list directly, so the listener
                // gets the same bean that was bound to that row.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<BasketballPredictionBean>) {
        // Calling this again replaces the earlier listener; only one is kept.
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<BasketballPredictionBean?>(viewGroup, R.layout.item_basketball_prediction) {
        /**
         * The views are looked up once here, so setData only assigns values on each rebind.
         */
        private val userHeadImage: ImageView = itemView.findViewById(R.id.userHeadImage)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val text01: TextView = itemView.findViewById(R.id.text01)
        private val labelRate: TextView = itemView.findViewById(R.id.labelRate)
        private val raceNumber: TextView = itemView.findViewById(R.id.race_number)
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val leagueName: TextView = itemView.findViewById(R.id.league_name)
        private val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        private val raceNameHome: TextView = itemView.findViewById(R.id.race_name_home)
        private val raceNameAway: TextView = itemView.findViewById(R.id.race_name_away)
        private val playingMethod: TextView = itemView.findViewById(R.id.text06)
        private val free: TextView = itemView.findViewById(R.id.free)
        private val buyClickNum: TextView = itemView.findViewById(R.id.buy_click_num)
        private val readTime: TextView = itemView.findViewById(R.id.read_time)

        override fun setData(item: BasketballPredictionBean?) {
            // A null item leaves every view as it is.
            item?.let {
                // The avatar is cropped to a circle, and default_icon is shown while it loads and
                // if the load fails.
                Glide.with(context!!).load(it.head_image)
                    .apply(
                        RequestOptions().circleCrop()
                            .error(R.mipmap.default_icon).placeholder(
                        R.mipmap.default_icon))
                    .into(userHeadImage)
                userName?.let {
                    it.text = item.username ?:""
                }
                text01?.let {
                    // The win count follows a fixed prefix; for example, bk_ten_win 7 is shown as
                    // "近10中7".
                    it.text = "近10中${item.bk_ten_win}"
                }
                // Rows are recycled, so old tag views are cleared first; otherwise tags from
                // earlier items would pile up.
                tagsContainer.removeAllViews()
                item.tags?.let {
                    for (tags in it) {
                        // Each tag gets its own inflated view with no parent, then takes the
                        // basketball text colour, the drawable05 background and the tag string
                        // before it is added to the container.
                        val tagsView = LayoutInflater.from(context)
                            .inflate(R.layout.item_tags_layout, null)
                        tagsView?.let {
                            it.findViewById<TextView>(R.id.tagsText)?.let {
                                it.setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))
                            }
                        }
                        tagsView?.let {
                            it.findViewById<TextView>(R.id.tagsText)?.let {
                                it.background = ContextCompat.getDrawable(context, R.drawable.drawable05)
                            }
                        }
                        tagsView?.let {
                            it.findViewById<TextView>(R.id.tagsText)?.let {
                                it.text = tags
                            }
                        }
                        tagsContainer.addView(tagsView)
                    }
                }
                labelRate?.let {
                    it.text = item.bk_ten_rate
                }
                leagueName?.let {
                    it.text = item.u_name ?:""
                }
                dateTv?.let {
                    it.text = item.gtime ?:""
                }
                // If the home name contains "[", only the text before the first "[" is shown; for
                // example, "Lakers[W1]" becomes "Lakers". A null or empty name leaves the view's
                // current text unchanged.
                item.h_name?.let {
                    if (it.isNotEmpty()) {
                        if (it.indexOf("[") != -1) {
                            raceNameHome?.text = it.split("[").get(0) ?:""
                        } else {
                            raceNameHome?.text = item.h_name ?: "--"
                        }
                    }
                }
                // The away name follows the same rule as the home name.
                item.a_name?.let {
                    if (it.isNotEmpty()) {
                        if (it.indexOf("[") != -1) {
                            raceNameAway?.text = it.split("[").get(0) ?:""
                        } else {
                            raceNameAway?.text = item.a_name ?: "--"
                        }
                    }
                }

                leagueName?.let {
                    // The text colour is only changed when u_color is a color string that
                    // Color.parseColor accepts, such as "#RRGGBB".
                    runCatching { Color.parseColor(item.u_color) }.getOrNull()?.let { c -> it.setTextColor(c) }
                }
                playingMethod?.let {
                    it.text = item.play_str ?:""
                }
                // A null, blank or exactly "0.00" price is shown as 免费. Any other value is shown
                // with its last three characters removed.
                if (item.money.isNullOrBlank() || item.money == "0.00") {
                    free?.text = "免费"
                } else {
                    // drop the trailing decimal part (e.g. ".00") of the price
                    if(APkUtils.isHideForChannel(context)){
                        // When APkUtils.isHideForChannel returns true for this context, only the
                        // number is shown; for example, "12.50" becomes "12".
                        free?.text = item.money.toString().substring(0, item.money.length-3)
                    }else{
                        // In all other cases the 球币 unit is added; for example, "12.50" becomes
                        // "12球币".
                        free?.text = item.money.toString().substring(0, item.money.length-3) + "球币"
                    }
                }
                buyClickNum?.let {
                    // Both counts go into one line; for example, pay_num 3 and click_num 20 give
                    // "3购买  20阅读".
                    it.text = "${item.pay_num}购买  ${item.click_num}阅读"
                }
                readTime?.let {
                    // A null created_at clears the field instead of leaving text from a recycled
                    // row.
                    it.text = item.created_at ?:""
                }
            }
        }
    }
}
