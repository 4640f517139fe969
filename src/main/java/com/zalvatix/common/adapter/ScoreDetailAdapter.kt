package com.zalvatix.common.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.ScoreboardItemBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScoreDetailAdapter(context: Context?) : RecyclerArrayAdapter<ScoreboardItemBean>(context) {
    private var mOnClickListener: IOnClickListener<ScoreboardItemBean>? = null
    fun setOnClickListener(listener: IOnClickListener<ScoreboardItemBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    override fun addAll(items: Array<ScoreboardItemBean?>?) {
        super.addAll(items)
        // 前三名使用不同的排名背景
        if (items!!.size >= 3) {
            items[0]?.additional = ScoreboardItemBean.AdditionalBean(R.drawable.circle_shpe_red_bg, R.color.white)
            items[1]?.additional = ScoreboardItemBean.AdditionalBean(R.drawable.circle_shpe_orange_bg,R.color.white)
            items[2]?.additional = ScoreboardItemBean.AdditionalBean(R.drawable.circle_shpe_yellow_bg,R.color.white)
        }
    }


    inner class ViewHolder(parent: ViewGroup) : BaseViewHolder<ScoreboardItemBean>(parent, R.layout.item_score_detail) {
        val scoreboard_ranking: TextView = `$`<TextView>(R.id.scoreboard_ranking)
        val team_icon: ImageView = `$`<ImageView>(R.id.team_icon)
        val team_name: TextView = `$`<TextView>(R.id.team_name)
        val textView2: TextView = `$`<TextView>(R.id.textView2)
        val textView3: TextView = `$`<TextView>(R.id.textView3)
        val textView4: TextView = `$`<TextView>(R.id.textView4)
        val textView5: TextView = `$`<TextView>(R.id.textView5)
        val textView6: TextView = `$`<TextView>(R.id.textView6)
        val textView7: TextView = `$`<TextView>(R.id.textView7)

        override fun setData(data: ScoreboardItemBean?) {
            // 适配排行背景
            if (data != null) {
                Glide.with(App.context!!).load(data.team_img)
                    .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon).placeholder(R.mipmap.default_icon))
                    .into(team_icon)
                scoreboard_ranking.text = data.ranking
                team_name.text = data.team_name
                textView2.text = data.sai
                textView3.text = data.sheng
                textView4.text = data.ping
                textView5.text = data.fu
                val jin = data.jin + "/" + data.shi
                textView6.text = jin
                textView7.text = data.jifen
                if (data.additional != null) {
                    scoreboard_ranking.background = ContextCompat.getDrawable(context,data.additional?.drawableId?:0)
                    scoreboard_ranking.setTextColor(ContextCompat.getColor(context,data.additional?.textColorId?:0))
                }else{
                    scoreboard_ranking.background = ContextCompat.getDrawable(context,R.color.white)
                    scoreboard_ranking.setTextColor(ContextCompat.getColor(context,data.additional?.textColorId?:R.color.black))
                }

            }
        }
    }

    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (mOnClickListener != null) {
                    mOnClickListener!!.onClick(mObjects[position]!!)
                }
            }
        })
    }
}
