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
import com.zalvatix.common.network.responses.recommend.RecommendEuropeSecretBean
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 描述：推荐页面 欧洲密报
 */
class RecommendEuropeSecretAdapter(context: Context) : RecyclerArrayAdapter<RecommendEuropeSecretBean>(
    context
) {
    private var mOnClickListener: IOnClickListener<RecommendEuropeSecretBean>? = null

    fun setOnClickListener(listener: IOnClickListener<RecommendEuropeSecretBean>) {
        mOnClickListener = listener
    }

    init {
        onItemClickListener = OnItemClickListener {
            mOnClickListener?.onClick(mObjects[it])
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) :
        BaseViewHolder<RecommendEuropeSecretBean>(viewGroup, R.layout.item_recommend_europe_secret) {
        private val bigImgLayout: LinearLayout = `$`(R.id.big_img_layout)
        private val smallImgLayout: LinearLayout = `$`(R.id.small_img_layout)
        private val bigImgTitle: TextView = `$`(R.id.big_img_title)
        private val bigImg: ImageView = `$`(R.id.big_img)
        private val smallImgTitle: TextView = `$`(R.id.small_img_title)
        private val smallImgContent: TextView = `$`(R.id.small_img_content)
        private val smallImg: ImageView = `$`(R.id.small_img)
        private val userImg: ImageView = `$`(R.id.user_img)
        private val userName: TextView = `$`(R.id.user_name)
        private val visitedNum: TextView = `$`(R.id.visited_num)
        private val createDate: TextView = `$`(R.id.create_date)

        override fun setData(data: RecommendEuropeSecretBean?) {
            var transform = CornerTransform(context, CornerTransform.dip2px(context, 5f))

            data?.let {
                if (it.img_category == "0") {
                    bigImgLayout.visibility = View.GONE
                    smallImgLayout.visibility = View.VISIBLE
                } else {
                    bigImgLayout.visibility = View.VISIBLE
                    smallImgLayout.visibility = View.GONE
                }

                bigImgTitle.text = it.title ?: ""
                smallImgTitle.text = it.title ?: ""
                smallImgContent.text = it.content ?: ""

                Glide.with(context!!)
                    .load(it.image)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .transform(transform)
                    .into(bigImg)

                Glide.with(context!!)
                    .load(it.image)
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .transform(transform)
                    .into(smallImg)

                Glide.with(context!!)
                    .load(it.head_image)
                    .circleCrop()
                    .error(R.mipmap.user_default_icon)
                    .placeholder(R.mipmap.user_default_icon)
                    .into(userImg)

                userName.text = it.username ?: ""
                visitedNum.text = it.click_num ?: ""
                createDate.text = it.created_at ?: ""
            }
        }
    }

}
