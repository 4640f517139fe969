/*
 * Binds community search results: each CommunitySearchArticleBean in mObjects becomes a row with
 * the author's circular avatar, name and date and the article title. A row tap passes that bean to
 * the listener given to setOnClickListener. With no listener set, the tap is ignored.
 */
package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.community.CommunitySearchArticleBean
import com.zalvatix.common.utils.App
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 社区-搜索-文章适配器
 */
class CommunitySearchArticleAdapter(context: Context) : RecyclerArrayAdapter<CommunitySearchArticleBean>(context) {

    private var mOnClickListener: IOnClickListener<CommunitySearchArticleBean>? = null

    private var mOnMsgListener: IOnClickListener<CommunitySearchArticleBean>? = null

    private var mOnShareListener: IOnClickListener<CommunitySearchArticleBean>? = null

    private var mOnPraiseListener: IOnClickListener<CommunitySearchArticleBean>? = null

    init {
        // The tapped position indexes mObjects directly to get the bean for the callback.
        this.setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<CommunitySearchArticleBean>) {
        this.mOnClickListener = listener
    }

    fun setOnMsgListener(listener: IOnClickListener<CommunitySearchArticleBean>) {
        this.mOnMsgListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<CommunitySearchArticleBean>) {
        this.mOnShareListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<CommunitySearchArticleBean>) {
        this.mOnPraiseListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        // One holder type serves all rows; a null parent makes parent!! throw.
        return ViewHolder(parent!!)
    }

    /**
     * The four views are found once per holder and reused whenever the row is recycled.
     */
    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<CommunitySearchArticleBean>(viewGroup, R.layout.item_community_search_article) {
        val headerImg = itemView.findViewById<ImageView>(R.id.recommend_img)
        val headerName = itemView.findViewById<TextView>(R.id.recommend_name)
        val headerDate = itemView.findViewById<TextView>(R.id.recommend_date)
        val titleTv = itemView.findViewById<TextView>(R.id.recommend_teams)


        override fun setData(data: CommunitySearchArticleBean?) {
            data?.let {

                // Crops the avatar to a circle and falls back to default_icon when the load fails
                // or the URL is null; App.context must be non-null, or !! throws.
                Glide.with(App.context!!)
                        .load(data.member_info?.head_image)
                        .apply(RequestOptions().circleCrop().error(R.mipmap.default_icon))
                        .into(headerImg)

                // The ?. calls skip setting text when a view is absent from the layout; a null
                // name or date becomes an empty string.
                headerName?.let {
                    it.text = data.member_info?.username ?: ""
                }

                headerDate?.let {
                    it.text = data.created_date ?: ""
                }

                // A null title shows as empty text.
                titleTv.text = data.title ?: ""

            }
        }
    }


}
