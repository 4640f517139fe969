package com.zalvatix.common.adapter.score

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.GameIndexRankBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 指数排行Adapter
 *
 */
class GameShowIndexAdapter(context: Context) : RecyclerArrayAdapter<GameIndexRankBean?>(context) {
    private var mOnClickListener: IOnClickListener<GameIndexRankBean?>? = null

    init {
        setOnItemClickListener { position -> mOnClickListener?.onClick(mObjects[position]!!) }
    }

    fun setOnClickListener(listener: IOnClickListener<GameIndexRankBean?>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<GameIndexRankBean?>(viewGroup, R.layout.item_game_show_index) {
        val idText: TextView = `$`(R.id.idText)
        val headImage: ImageView = `$`(R.id.headImage)
        val nameText: TextView = `$`(R.id.nameText)
        val scoreText: TextView = `$`(R.id.scoreText)

        override fun setData(data: GameIndexRankBean?) {
            data?.run {
                idText.text = ranking
                Glide.with(App.context!!)
                    .load(team_img)
                    .apply(
                        RequestOptions()
                            .error(R.mipmap.icon_default_player)
                            .placeholder(R.mipmap.icon_default_player)
                    )
                    .into(headImage)
                nameText.text = team_name
                scoreText.text = score
            }


        }

    }
}
