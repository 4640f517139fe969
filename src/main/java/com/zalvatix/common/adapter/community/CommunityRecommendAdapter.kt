package com.zalvatix.common.adapter.community

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.callbacks.IOnImgClickListener
import com.zalvatix.common.network.responses.community.CommunityRecommendBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class CommunityRecommendAdapter(context: Context) :
    RecyclerArrayAdapter<CommunityRecommendBean>(context) {

    private var mOnClickListener: IOnClickListener<CommunityRecommendBean>? = null
    private var mOnImgListener: IOnImgClickListener<CommunityRecommendBean, ImageView>? = null
    private var mOnHeadImgListener: IOnClickListener<CommunityRecommendBean>? = null
    private var mOnMsgListener: IOnClickListener<CommunityRecommendBean>? = null
    private var mOnShareListener: IOnClickListener<CommunityRecommendBean>? = null
    private var mOnPraiseListener: IOnClickListener<CommunityRecommendBean>? = null

    init {
        setOnItemClickListener { position ->
            mOnClickListener?.onClick(mObjects[position])
        }
    }

    fun setOnClickListener(listener: IOnClickListener<CommunityRecommendBean>) {
        this.mOnClickListener = listener
    }

    fun setOnImgListener(listener: IOnImgClickListener<CommunityRecommendBean, ImageView>) {
        this.mOnImgListener = listener
    }

    fun setOnHeadImgListener(listener: IOnClickListener<CommunityRecommendBean>) {
        this.mOnHeadImgListener = listener
    }

    fun setOnMsgListener(listener: IOnClickListener<CommunityRecommendBean>) {
        this.mOnMsgListener = listener
    }

    fun setOnShareListener(listener: IOnClickListener<CommunityRecommendBean>) {
        this.mOnShareListener = listener
    }

    fun setOnPraiseListener(listener: IOnClickListener<CommunityRecommendBean>) {
        this.mOnPraiseListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!);
    }


    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<CommunityRecommendBean>(viewGroup, R.layout.item_community_recommend_fragment

        ) {
        //头部
        val headerImg: ImageView = `$`(R.id.recommend_img)
        val headerName: TextView = `$`(R.id.recommend_name)
        val headerDate: TextView = `$`(R.id.recommend_date)
        val title: TextView = `$`(R.id.recommend_title)
        //中间图片
        val imgLayout: LinearLayout = `$`(R.id.recommend_img_layout)
        val centerImg0: ImageView = `$`(R.id.recommend_img0)
        val centerImg1: ImageView = `$`(R.id.recommend_img1)
        val centerImg2: ImageView = `$`(R.id.recommend_img2)
        val centerImg3: ImageView = `$`(R.id.recommend_img3)
        //底部点赞等
        val bottomMsg: TextView = `$`(R.id.recommend_msg)
        val bottomShare: TextView = `$`(R.id.recommend_share)
        val bottomGood: TextView = `$`(R.id.recommend_praise_)
        val bottomMsgImg: ImageView = `$`(R.id.recommend_msg_img)
        val bottomShareImg: ImageView = `$`(R.id.recommend_share_img)
        val bottomPraiseImg: ImageView = `$`(R.id.recommend_praise_img)

        val msg_layout: LinearLayout = `$`(R.id.msg_layout)
        val share_layout: LinearLayout = `$`(R.id.share_layout)
        val praise_layout: LinearLayout = `$`(R.id.praise_layout)

        override fun setData(data: CommunityRecommendBean?) {
            data?.apply {

                val mRadius: Int = 8
                val transformation: CornerTransform =
                    CornerTransform(context, CornerTransform.dip2px(context, mRadius.toFloat()))
                transformation.setExceptCorner(false, false, false, false)
                //头部标题
                Glide.with(App.context!!).load(member_info?.head_image).apply(
                    RequestOptions().circleCrop()
                        .error(R.mipmap.user_default_icon)
                        .placeholder(R.mipmap.user_default_icon)
                ).into(headerImg)
                headerName.text = member_info?.username?:""
                headerDate.text = created_date?:""
                this@ViewHolder.title.text = this.title?:""
                //中间内容
                if (this.images.isNullOrEmpty()){
                    imgLayout.visibility = View.GONE
                    centerImg0.visibility = View.GONE
                }else{
                    imgLayout.visibility = View.VISIBLE
                    centerImg0.visibility = View.VISIBLE
                    //当大于1张的时候
                    if (this.images!!.size>1){
                        imgLayout.visibility = View.VISIBLE
                        centerImg0.visibility = View.GONE
                        //当等于两张的时候
                        if (this.images!!.size==2){
                            Glide.with(App.context!!).load(this.images!![0]).transform(transformation)
                                .into(centerImg1)
                            Glide.with(App.context!!).load(this.images!![1]).transform(transformation)
                                .into(centerImg2)
                            centerImg3.visibility = View.GONE
                        }else{
                            //大于等于3张的时候
                            Glide.with(App.context!!).load(this.images!![0]).transform(transformation)
                                .into(centerImg1)
                            Glide.with(App.context!!).load(this.images!![1]).transform(transformation)
                                .into(centerImg2)
                            Glide.with(App.context!!).load(this.images!![2]).transform(transformation)
                                .into(centerImg3)
                            centerImg3.visibility = View.VISIBLE
                        }

                    }else{
                        //等于1张的时候
                        imgLayout.visibility = View.GONE
                        centerImg0.visibility = View.VISIBLE
                        Glide.with(App.context!!).load(this.images!![0]).transform(transformation)
                            .into(centerImg0)
                    }


                }
                //底部
                bottomMsg.text = "${this.comment_num?:""}"
                bottomShare.text = "${this.share_num?:""}"
                bottomGood.text = "${this.zan_num?:""}"

                if (this.is_zan=="1"){//已点
                    bottomPraiseImg.setImageResource(R.mipmap.icon_praise_select)
                }else{//未点
                    bottomPraiseImg.setImageResource(R.mipmap.icon_praise_unselect)
                }

                if (this.share_num!=0 && this.share_num!=null){
                    bottomShareImg.setImageResource(R.mipmap.icon_share_select)
                }else{
                    bottomShareImg.setImageResource(R.mipmap.icon_share_unselect)
                }

                if (this.comment_num!=0 && this.comment_num!=null){
                    bottomMsgImg.setImageResource(R.mipmap.icon_message_select)
                }else{
                    bottomMsgImg.setImageResource(R.mipmap.icon_message_unselect)
                }





                headerImg.setOnClickListener { mOnHeadImgListener?.onClick(this) }
                praise_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnPraiseListener?.onClick(this@apply)
                }
                share_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnShareListener?.onClick(this@apply)
                }
                msg_layout.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnMsgListener?.onClick(this@apply)
                }
                centerImg0.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnImgListener?.onClick(
                        this@apply, centerImg0
                    )
                }
                centerImg1.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnImgListener?.onClick(
                        this@apply, centerImg1
                    )
                }
                centerImg2.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnImgListener?.onClick(
                        this@apply, centerImg2
                    )
                }
                centerImg3.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(this@apply))
                    mOnImgListener?.onClick(
                        this@apply, centerImg3
                    )
                }


            }
        }

    }


}
