package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendColumnSecretBean
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * @describe 推荐列表 - 栏目密文  adapter
 */
class RecommendColumnSecretAdapter(context: Context) :
    RecyclerArrayAdapter<RecommendColumnSecretBean>(context) {

    private var mOnClickListener: IOnClickListener<RecommendColumnSecretBean>? = null

    init {
        setOnItemClickListener(OnItemClickListener { position: Int ->
            if (mOnClickListener != null) {
                mOnClickListener?.onClick(mObjects[position])
            }
        })
    }

    fun setOnClickListener(listener: IOnClickListener<RecommendColumnSecretBean>) {
        mOnClickListener = listener
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<RecommendColumnSecretBean>(viewGroup, R.layout.item_recommend_column_secret) {

        private val bigImgLayout: LinearLayout = `$`(R.id.big_img_layout)
        private val smallImgLayout: LinearLayout = `$`(R.id.small_img_layout)

        // 大图 -- 模式
        private val bigImgTitle: TextView = `$`(R.id.big_img_title)
        private val bigImg: ImageView = `$`(R.id.big_img)

        // 小图 -- 模式
        private val smallImgTitle: TextView = `$`(R.id.small_img_title)
        private val smallImgContent: TextView = `$`(R.id.small_img_content)
        private val smallImg: ImageView = `$`(R.id.small_img)

        private val userImg: ImageView = `$`(R.id.user_img)
        private val userName: TextView = `$`(R.id.user_name)
        private val visitedNum: TextView = `$`(R.id.visited_num)
        private val createDate: TextView = `$`(R.id.create_date)

        override fun setData(data: RecommendColumnSecretBean?) {
            val corner = CornerTransform(
                context,
                CornerTransform.dip2px(context, 5f)
            )
            if (data != null) {
                if (data.img_category == "0") {
                    bigImgLayout.visibility = View.GONE
                    smallImgLayout.visibility = View.VISIBLE
                } else {
                    bigImgLayout.visibility = View.VISIBLE
                    smallImgLayout.visibility = View.GONE
                }
                bigImgTitle.text = data.title ?: ""
                smallImgTitle.text = data.title ?: ""
                smallImgContent.text = data.content ?: ""
                Glide.with(context!!)
                    .load(data.image)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .transform(corner)
                    .into(bigImg)
                Glide.with(context!!)
                    .load(data.image)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .transform(corner)
                    .into(smallImg)

                Glide.with(context!!)
                    .load(data.member_info?.head_image)
                    .circleCrop()
                    .error(R.mipmap.user_default_icon)
                    .placeholder(R.mipmap.user_default_icon)
                    .into(userImg)
                userName.text = data.member_info?.username ?: ""

                visitedNum.text = data.click_num ?: ""
                createDate.text = data.create_date ?: ""
            }
        }
    }
}
