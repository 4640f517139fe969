package com.zalvatix.common.adapter.recommend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.recommend.RecommendColumnSpecialHotBean
import com.zalvatix.common.utils.CornerTransform
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class RecommendColumnSpecialTopAdapter(context: Context) : RecyclerArrayAdapter<List<RecommendColumnSpecialHotBean>>(context) {
    private var mOnClickListener: IOnClickListener<RecommendColumnSpecialHotBean>? = null
    fun setOnClickListener(listener: IOnClickListener<RecommendColumnSpecialHotBean>) {
        this.mOnClickListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<Any>(viewGroup, R.layout.item_recommend_column_special) {
        private val layout1 : ConstraintLayout = `$`(R.id.layout1)
        private val title1: TextView = `$`(R.id.title1)
        private val image1: ImageView = `$`(R.id.image1)
        private val layout2 : ConstraintLayout = `$`(R.id.layout2)
        private val title2: TextView = `$`(R.id.title2)
        private val image2: ImageView = `$`(R.id.image2)
        private val layout3 : ConstraintLayout = `$`(R.id.layout3)
        private val title3: TextView = `$`(R.id.title3)
        private val image3: ImageView = `$`(R.id.image3)
        private val layout4 : ConstraintLayout = `$`(R.id.layout4)
        private val title4: TextView = `$`(R.id.title4)
        private val image4: ImageView = `$`(R.id.image4)
        private val layout5 : ConstraintLayout = `$`(R.id.layout5)
        private val title5: TextView = `$`(R.id.title5)
        private val image5: ImageView = `$`(R.id.image5)
        private val layout6 : ConstraintLayout = `$`(R.id.layout6)
        private val title6: TextView = `$`(R.id.title6)
        private val image6: ImageView = `$`(R.id.image6)

        val transformation = CornerTransform(getContext(), CornerTransform.dip2px(getContext(), 5f))

        override fun setData(data: Any?) {
            setData(data as List<RecommendColumnSpecialHotBean>?)
        }

        /**
         * 解析数据
         */
        fun setData(data: List<RecommendColumnSpecialHotBean>?) {
            listOf(layout1, layout2, layout3, layout4, layout5, layout6).forEach { it.visibility = View.INVISIBLE }
            data?.forEachIndexed { index, hotBean ->
                when (index) {
                    0 -> setItemView(layout1,image1,title1,hotBean)
                    1 -> setItemView(layout2,image2,title2,hotBean)
                    2 -> setItemView(layout3,image3,title3,hotBean)
                    3 -> setItemView(layout4,image4,title4,hotBean)
                    4 -> setItemView(layout5,image5,title5,hotBean)
                    5 -> setItemView(layout6,image6,title6,hotBean)
                }
            }
        }

        private fun setItemView(
            layout: ConstraintLayout,
            image: ImageView,
            title: TextView,
            model: RecommendColumnSpecialHotBean
        ) {
            Glide.with(context!!)
                .load(model.image)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .transform(transformation)
                .into(image)
            title.text = model.name
            layout.setOnClickListener {
                mOnClickListener?.onClick(model)
            }
            layout.visibility = View.VISIBLE
        }

    }

}
