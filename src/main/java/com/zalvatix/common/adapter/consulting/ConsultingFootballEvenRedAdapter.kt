/*
 * Shows a ranked list of ConsultingFootballEvenRedBean rows and passes the clicked bean to an
 * IOnClickListener. Binding follows the same steps as the football ranking adapter. Ranks "1" to
 * "3" swap their text for a trophy background, and is_recommend "1" reveals a red dot. member_info
 * supplies the circle-cropped avatar and the name, and fb_now_win fills the even_red text.
 */
package com.zalvatix.common.adapter.consulting

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.consulting.ConsultingFootballEvenRedBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 头条为你优选竞足球
 */
class ConsultingFootballEvenRedAdapter(context: Context) : RecyclerArrayAdapter<ConsultingFootballEvenRedBean>(context) {
    private var mOnClickListener: IOnClickListener<ConsultingFootballEvenRedBean>? = null


    init {
        // The listener is looked up when each click happens, so setOnClickListener works at any
        // time. A null listener makes clicks do nothing, and the position indexes mObjects.
        onItemClickListener = OnItemClickListener { i ->
            if (null != mOnClickListener) {
                mOnClickListener?.onClick(mObjects[i])
            }
        }
    }

    fun setOnClickListener(onClickListener: IOnClickListener<ConsultingFootballEvenRedBean>) {
        mOnClickListener = onClickListener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // viewType is ignored; every row uses the item_consulting_footketball_evenred layout.
        return ViewHolder(parent!!)
    }

    class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ConsultingFootballEvenRedBean>(viewGroup, R.layout.item_consulting_footketball_evenred) {
        private val ranking: TextView = itemView.findViewById(R.id.ranking)
        private val playersImg: ImageView = itemView.findViewById(R.id.players_img)
        private val redDot: ImageView = itemView.findViewById(R.id.red_dot)
        private val playersName: TextView = itemView.findViewById(R.id.players_name)
        private val evenRed: TextView = itemView.findViewById(R.id.even_red)
        private val rate: TextView = itemView.findViewById(R.id.rate)

        override fun setData(data: ConsultingFootballEvenRedBean?) {
            data?.let {
                // Ranking is matched as an exact string. Every branch sets both text and
                // background, so a recycled row never keeps the trophy or number of its previous
                // item.
                when (it.ranking) {
                    "1" -> {
                        ranking.text = ""
                        ranking.background = ContextCompat.getDrawable(context, R.mipmap.icon_trophy1)
                    }
                    "2" -> {
                        ranking.text = ""
                        ranking.background = ContextCompat.getDrawable(context, R.mipmap.icon_trophy2)
                    }
                    "3" -> {
                        ranking.text = ""
                        ranking.background = ContextCompat.getDrawable(context, R.mipmap.icon_trophy3)
                    }
                    else -> {
                        // Ranks other than "1" to "3" show their number on white, replacing any
                        // trophy drawable from an earlier bind.
                        ranking.text = data.ranking
                        ranking.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                    }
                }

                this.redDot.visibility = View.INVISIBLE
                // The dot is visible only when is_recommend equals "1".
                if (data.is_recommend == "1") {
                    redDot.visibility = View.VISIBLE
                } else {
                    redDot.visibility = View.INVISIBLE
                }
                // With a null member_info, the avatar is reset to default_icon and the name emptied. The
                // avatar is circle-cropped, with default_icon as placeholder and error image.
                it.member_info?.let { member ->
                    Glide.with(App.context!!)
                        .load(member.head_image)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .error(R.mipmap.default_icon)
                                .placeholder(R.mipmap.default_icon)
                        ).into(playersImg)
                    playersName.text = member.username
                } ?: run {
                    // The clear cancels any load still pending from this holder's previous item,
                    // so it cannot later replace the default icon.
                    Glide.with(App.context!!).clear(playersImg)
                    playersImg.setImageResource(R.mipmap.default_icon)
                    playersName.text = ""
                }
                // fb_now_win is copied into even_red unformatted.
                evenRed.text = data.fb_now_win

            }
        }
    }
}
