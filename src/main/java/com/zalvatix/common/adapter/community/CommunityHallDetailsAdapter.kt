package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgIndexClickListener
import com.zalvatix.common.network.responses.community.CommunityHallDetailItemBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunityHallDetailsAdapter(context: Context) : RecyclerArrayAdapter<CommunityHallDetailItemBean>(context) {
    private var mOnClickListener: IOnClickListener<CommunityHallDetailItemBean>? = null //点击事件
    private var mOnHeadImgListener: IOnClickListener<CommunityHallDetailItemBean>? = null //头像点击事件
    private var mOnMsgListener: IOnClickListener<CommunityHallDetailItemBean>? = null //留言点击事件
    private var mOnShareListener: IOnClickListener<CommunityHallDetailItemBean>? = null //分享点击事件
    private var mOnPraiseListener: IOnClickListener<CommunityHallDetailItemBean>? = null //点赞点击事件
    private var mOnImgListener: IOnImgIndexClickListener<CommunityHallDetailItemBean, ImageView, Int>? = null //大图点击事件

    fun setOnClickListener(listener: IOnClickListener<CommunityHallDetailItemBean>) {
        mOnClickListener = listener
    }

    fun setOnImgListener(listener: IOnImgIndexClickListener<CommunityHallDetailItemBean, ImageView, Int>) {
        mOnImgListener = listener
    }

    fun setOnHeadImgListener(listener: IOnClickListener<CommunityHallDetailItemBean>) {
        mOnHeadImgListener = listener
    }

    fun setOnMsgListener(listener: IOnClickListener<CommunityHallDetailItemBean>) {
        mOnMsgListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<CommunityHallDetailItemBean>) {
        mOnShareListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<CommunityHallDetailItemBean>) {
        mOnPraiseListener = listener
    }

    init {
        setOnItemClickListener { position ->
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(mObjects[position])
            }
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<out Any> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunityHallDetailItemBean>(viewGroup, R.layout.item_community_hall_details) {
        val headerImg: ImageView = `$`(R.id.hall_details_img)
        val headerName: TextView = `$`(R.id.hall_details_name)
        val headerDate: TextView = `$`(R.id.hall_details_date)
        val title: TextView = `$`(R.id.hall_details_title)
        val imageContainer: LinearLayout = `$`(R.id.image_container)
        val bottomMsg: TextView = `$`(R.id.hall_details_msg)
        val bottomShare: TextView = `$`(R.id.hall_details_share)
        val bottomGood: TextView = `$`(R.id.hall_details_good)
        val bottomMsgImg: ImageView = `$`(R.id.hall_details_msg_img)
        val bottomShareImg: ImageView = `$`(R.id.hall_details_share_img)
        val bottomGoodImg: ImageView = `$`(R.id.hall_details_good_img)
        val bottomMsgLayout: LinearLayout = `$`(R.id.msg_layout)
        val bottomShareLayout: LinearLayout = `$`(R.id.share_layout)
        val bottomPraiseLayout: LinearLayout = `$`(R.id.praise_layout)

        override fun setData(data: CommunityHallDetailItemBean?) {
            //数据不为空 配置数据
            if (null != data) {
                //用户头像
                Glide.with(App.context!!)
                    .load(data.member_info?.head_image)
                    .apply(
                        RequestOptions().circleCrop().error(R.mipmap.user_default_icon)
                            .placeholder(
                                R.mipmap.user_default_icon
                            )
                    )
                    .into(headerImg)
                //用户名
                headerName?.text = data.member_info?.username ?: ""
                //留言时间
                headerDate?.text = data.created_date ?: ""
                //标题
                title?.text = data.title ?: ""
                //照片
                if (data.images.isNullOrEmpty()) {
                    //无图片
                    imageContainer.visibility = View.GONE
                } else {
                    //有图片
                    imageContainer.visibility = View.VISIBLE
                    imageContainer.removeAllViews()
                    when (data.images?.size) {
                        1 -> {
                            //一张大图
                            setImg(data, 1)
                        }
                        2 -> {
                            //二张大图
                            setImg(data, 2)
                        }
                        else -> {
                            //三张小图
                            setImg(data, 3)
                        }
                    }
                }
                //评论
                bottomMsg?.text = "${data.comment_num}"
                //转发
                bottomShare?.text = "${data.share_num}"
                //点赞
                bottomGood?.text = data.zan_num?.toString()
                if (data.is_zan == "1") {
                    bottomGoodImg.setImageResource(R.mipmap.icon_praise_select)
                } else {
                    bottomGoodImg.setImageResource(R.mipmap.icon_praise_unselect)
                }
                //头像点击事件
                headerImg.setOnClickListener {
                    mOnHeadImgListener?.onClick(data)
                }
//留言
                bottomMsgLayout.setOnClickListener {
                    mOnMsgListener?.onClick(data)
                }
//分享
                bottomShareLayout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnShareListener?.onClick(data)
                }
//点赞
                bottomPraiseLayout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnPraiseListener?.onClick(data)
                }
            }
        }

        private fun setImg(data: CommunityHallDetailItemBean, number: Int) {
            val cornerTransform = CornerTransform(context, CornerTransform.dip2px(context, 8f))
            // 设置哪几个角需要圆角
            cornerTransform.setExceptCorner(false, false, false, false)
            when (number) {
                1 -> {
                    data.images?.forEach { img ->
                        val imgView =
                            LayoutInflater.from(context).inflate(R.layout.item_image_show, null)
                        imgView.findViewById<LinearLayout>(R.id.img_show_root).layoutParams =
                            LinearLayout.LayoutParams(
                                0,
                                400,
                                1f
                            )
                        Glide.with(App.context!!)
                            .load(img)
                            .apply(RequestOptions().error(R.mipmap.img_is_loading))
                            .transform(cornerTransform)
                            .into(imgView.findViewById(R.id.img))
                        imgView.findViewById<ImageView>(R.id.img).setOnClickListener {
                            notifyItemChanged(mObjects.indexOf(data))
                            mOnImgListener?.onClick(data, imgView.findViewById(R.id.img), data.images!!.indexOf(img))
                        }
                        imageContainer.addView(imgView)
                    }
                }
                2 -> {
                    for (index in 0 until number) {
                        //一排放几张
                        val imgView =
                            LayoutInflater.from(context).inflate(R.layout.item_image_show, null)
                        imgView.findViewById<LinearLayout>(R.id.img_show_root).layoutParams =
                            LinearLayout.LayoutParams(
                                0,
                                300,
                                1f
                            )
                        if (index == 0) {
                            imgView.findViewById<LinearLayout>(R.id.img_show_root)
                                .setPadding(0, 0, 20, 0)
                        }
                        Glide.with(App.context!!)
                            .load(data.images?.get(index))
                            .apply(RequestOptions().error(R.mipmap.img_is_loading))
                            .transform(cornerTransform)
                            .into(imgView.findViewById(R.id.img))
                        imgView.findViewById<ImageView>(R.id.img).setOnClickListener {
                            notifyItemChanged(mObjects.indexOf(data))
                            mOnImgListener?.onClick(data, imgView.findViewById(R.id.img), index)
                        }
                        imageContainer.addView(imgView)
                    }
                }
                else -> {
                    for (index in 0 until number) {
                        //一排放几张
                        val imgView =
                            LayoutInflater.from(context).inflate(R.layout.item_image_show, null)
                        imgView.findViewById<LinearLayout>(R.id.img_show_root).layoutParams =
                            LinearLayout.LayoutParams(
                                0,
                                250,
                                1f
                            )
                        if (index == 0 || index == 1) {
                            imgView.findViewById<LinearLayout>(R.id.img_show_root)
                                .setPadding(0, 0, 20, 0)
                        }
                        Glide.with(App.context!!)
                            .load(data.images?.get(index))
                            .apply(RequestOptions().error(R.mipmap.img_is_loading))
                            .transform(cornerTransform)
                            .into(imgView.findViewById(R.id.img))
                        imgView.findViewById<ImageView>(R.id.img).setOnClickListener {
                            notifyItemChanged(mObjects.indexOf(data))
                            mOnImgListener?.onClick(data, imgView.findViewById(R.id.img), index)
                        }
                        imageContainer.addView(imgView)
                    }
                }
            }
        }
    }
}
