package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 发布帖子上传图片列表适配器
 */
class CommunityPublishPostAdapter(context: Context) : RecyclerArrayAdapter<String>(context) {
    private var mOnClickListener: IOnClickListener<String>? = null
    private var mOnUploadListener: IOnClickListener<String>? = null


    fun setOnClickListener(listener: IOnClickListener<String>) {
        mOnClickListener = listener
    }

    fun setOnUploadListener(listener: IOnClickListener<String>) {
        mOnUploadListener = listener
    }

    init {
        setOnItemClickListener { mOnClickListener?.onClick(mObjects[it]) }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<String>(viewGroup, R.layout.item_community_publish_post) {
        val upload_pictures: ImageView

        init {
            upload_pictures = `$`(R.id.upload_pictures)
        }

        private val emptyDrawable = upload_pictures.drawable

        override fun setData(data: String?) {
            data?.let {
                if (!it.isBlank()){
                    Glide.with(context).load(it).into(upload_pictures)
                } else {
                    Glide.with(context).clear(upload_pictures)
                    upload_pictures.setImageDrawable(emptyDrawable)
                }
                upload_pictures.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data) )
                    mOnUploadListener?.onClick(data)
                }
            }
        }
    }
}
