/*
 * Binds a list of RecommendColumnTalentBean items to rows that show a round avatar, a name, a
 * result label with its rate text, and a row of tag chips. Row clicks reach the item-click hook
 * registered in init. That hook looks up the item by position and passes it to whichever
 * IOnClickListener was last given to setOnClickListener. The label styling and the tag colours
 * both depend on the integer stored under "homePageGameType" in SPUtil. That value is read again
 * at bind time for each row and for each tag.
 */
package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendColumnTalentBean
import com.zalvatix.common.utils.SPUtil
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 推荐.
 * 专栏达人
 */
class RecommendColumnTalentAdapter(context: Context) : RecyclerArrayAdapter<RecommendColumnTalentBean>(context) {
    /**
     * 点击监听.
     */
    private var mOnClickListener: IOnClickListener<RecommendColumnTalentBean>? = null

    init {
        // The hook is registered once, at construction. It reads mOnClickListener at click time,
        // so a listener set later still takes effect. Until one is set, the ?. call drops the
        // click.
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position indexes the adapter's own mObjects list, so it must lie within the
                // current data.
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendColumnTalentBean>) {
        this.mOnClickListener = listener
    }

    /**
     * The parent is forced non-null with !!, so a null parent throws here.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> = ViewHolder(parent!!)

    inner class ViewHolder internal constructor(viewGroup: ViewGroup) : BaseViewHolder<RecommendColumnTalentBean>(viewGroup, R.layout.item_recommend_column_talent) {
        private val headImg: ImageView = itemView.findViewById(R.id.head_img)
        private val talentName: TextView = itemView.findViewById(R.id.talent_name)
        private val tagsContainer: LinearLayout = itemView.findViewById(R.id.tags_container)
        private val label: TextView = itemView.findViewById(R.id.scoring_average)
        private val labelRate: TextView = itemView.findViewById(R.id.rate_of_return)

        override fun setData(data: RecommendColumnTalentBean?) {
            data?.let {
                // The avatar is cropped to a circle. The same default image is shown while it
                // loads and if the load fails.
                Glide.with(context)
                        .load(data.member_info?.head_image)
                        .circleCrop()
                        .error(R.mipmap.consulting_football_user_img)
                        .placeholder(R.mipmap.consulting_football_user_img)
                        .into(headImg)
                talentName.text = data.member_info?.username
                // Only the values 0 and 1 set labelRate and label. With any other value, both
                // views keep the text and background left from the row's previous binding.
                when (SPUtil.getValue(context, "homePageGameType", Int::class.java)) {
                    0 -> {
//frag足球
                        labelRate.text = data.fb_ten_rate
                        // The streak text needs a non-null fb_now_win of at least 5. With 6 it
                        // reads "6连中" on the red circle background. With 4 or null it falls back
                        // to the recent-ten text built from fb_ten_win.
                        if (data.fb_now_win != null && data.fb_now_win >= 5) {
                            //足球连中红
                            label.text = "${data.fb_now_win}连中"
                            label.background = ContextCompat.getDrawable(context, R.drawable.bg_circle_two_red_shape)
                        } else {
                            //足球近10中
                            label.text = String.format("近10中${data.fb_ten_win}")
                            label.background = ContextCompat.getDrawable(context, R.drawable.consulting_football_scoring_average)
                        }
                    }
                    1 -> {
//frag篮球
                        labelRate.text = data.bk_ten_rate
                        // Case 1 has no streak branch, so it always shows the recent-ten count
                        // from bk_ten_win.
                        label.text = String.format("近10中${data.bk_ten_win}")
                        label.background = ContextCompat.getDrawable(context, R.drawable.drawable01)
                    }
                }
                // Rows are recycled, so the previous item's tag views are cleared before this
                // item's tags are added. With a null or empty tags list, the container stays
                // empty.
                tagsContainer.removeAllViews()
                data.tags?.forEach { tagsName ->
                    val inflater = LayoutInflater.from(context)
                    val layoutView = inflater.inflate(R.layout.item_tags_layout, null)
                    // The preference is read again for every tag. Cases 0 and 1 set different text
                    // colours and backgrounds, and any other value leaves the chip layout's own
                    // styling.
                    when (SPUtil.getValue(context, "homePageGameType", Int::class.java)) {
                        0 -> {
                            (layoutView.findViewById<View>(R.id.tagsText) as TextView).setTextColor(ContextCompat.getColor(context, R.color.text_color_football))
                            val backView = layoutView.findViewById<View>(R.id.tagsText) as TextView
                            backView.background = ContextCompat.getDrawable(context, R.drawable.drawable02)
                        }
                        1 -> {
                            (layoutView.findViewById<View>(R.id.tagsText) as TextView).setTextColor(ContextCompat.getColor(context, R.color.text_color_basketball))
                            val backView = layoutView.findViewById<View>(R.id.tagsText) as TextView
                            backView.background = ContextCompat.getDrawable(context, R.drawable.drawable05)
                        }
                    }
                    // The chip text is set after the styling, on the same tagsText view that the
                    // branch above styled.
                    val tagName = layoutView.findViewById<View>(R.id.tagsText) as TextView
                    tagName.text = tagsName
                    tagsContainer.addView(layoutView)
                }
            }
        }
    }
}
