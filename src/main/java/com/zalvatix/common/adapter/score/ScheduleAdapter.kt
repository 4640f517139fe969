package com.zalvatix.common.adapter.score

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.HomeSettingModel
import com.zalvatix.common.network.responses.AppConfigurationResponse
import com.zalvatix.common.network.responses.ScheduleBean
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.CUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.common.utils.toDate
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

class ScheduleAdapter(context: Context) : RecyclerArrayAdapter<ScheduleBean>(context) {
    private var mOnClickListener: IOnClickListener<ScheduleBean>? = null
    private var mOnCollectListener: IOnClickListener<ScheduleBean>? = null
    private var mOnSetToTopListener: IOnClickListener<ScheduleBean>? = null

    init {
        setOnItemClickListener(OnItemClickListener { position ->
            if (mOnClickListener != null) {
                mOnClickListener!!.onClick(mObjects[position])
            }
        })
    }

    fun setToTopListener(listener: IOnClickListener<ScheduleBean>) {
        mOnSetToTopListener = listener
    }

    fun setOnClickListener(listener: IOnClickListener<ScheduleBean>) {
        mOnClickListener = listener
    }

    fun setOnCollectListener(listener: IOnClickListener<ScheduleBean>) {
        mOnCollectListener = listener
    }


    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return ViewHolder(parent!!)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ScheduleBean>(viewGroup, R.layout.item_schedule) {

        val text1: TextView = `$`(R.id.text1)
        val scheduleType: ImageView = `$`(R.id.schedule_type)
        val text2: TextView = `$`(R.id.text2)
        val text3: TextView = `$`(R.id.text3)
        val textBom: TextView = `$`(R.id.textBom)
        val text4: TextView = `$`(R.id.text4)
        val text6: TextView = `$`(R.id.text6)
        val indexHome: LinearLayout = `$`(R.id.schedule_index_home)
        val texta1: TextView = `$`(R.id.texta1)
        val texta2: TextView = `$`(R.id.texta2)
        val texta3: TextView = `$`(R.id.texta3)
        val indexAway: LinearLayout = `$`(R.id.schedule_index_away)
        val textb1: TextView = `$`(R.id.textb1)
        val textb2: TextView = `$`(R.id.textb2)
        val textb3: TextView = `$`(R.id.textb3)
        val isCollect: ImageView = `$`(R.id.isCollect)
        val btnSetToTop: ImageView = `$`(R.id.btnSetToTop)

        override fun setData(data: ScheduleBean?) {
            CUtils.Device.getDeviceInfo(context)
            val appConfigurationResponse = SPUtil.getValue(context, AppConfigurationResponse::class.simpleName!!,
                    AppConfigurationResponse::class.java)
            if (appConfigurationResponse?.is_audit == "1") {
                indexHome.visibility = View.GONE
                indexAway.visibility = View.GONE
            }


            if (data != null) {


                val homeSettingModel = SPUtil.getValue(
                        context,
                        HomeSettingModel::class.java.simpleName,
                        HomeSettingModel::class.java
                )

                text1.text = data.f2!![homeSettingModel?.f6 ?: 0]
                runCatching { Color.parseColor(data.f4) }.getOrNull()?.let { text1.setTextColor(it) }

                text2.text = data.f9?.toLong()?.toDate()
                text4.text = data.f5!![homeSettingModel?.f6 ?: 0]
                text6.text = data.f6!![homeSettingModel?.f6 ?: 0]

                when (data.f15) {
                    "0" -> {
                        scheduleType.visibility = View.INVISIBLE
                    }
                    "1" -> {
                        scheduleType.visibility = View.VISIBLE
                        scheduleType.setImageResource(R.mipmap.icon_tag_video_live)
                    }

                    "2" -> {
                        scheduleType.visibility = View.VISIBLE
                        scheduleType.setImageResource(R.mipmap.icon_tag_animation_live)
                    }
                    else -> {
                        scheduleType.visibility = View.INVISIBLE
                    }
                }

                if (data.f14 == "1") {
                    isCollect.setImageResource(R.mipmap.rating_bar_select)
                } else {
                    isCollect.setImageResource(R.mipmap.rating_bar_gray)
                }
                isCollect.setOnClickListener {
                    notifyItemChanged(mObjects.indexOf(data))
                    mOnCollectListener?.onClick(data)
                }

                Glide.with(App.context!!).load(
                        if (data.top) {
                            R.mipmap.icon_up_yellow
                        } else {
                            R.mipmap.icon_up_grey
                        }
                ).into(btnSetToTop)
                btnSetToTop.setOnClickListener {
                    mOnSetToTopListener?.onClick(data)
                }


                textBom?.text = data.f17
                texta1?.text  = data.f16?.get(0) ?: ""
                texta2?.text  = data.f16?.get(1) ?: ""
                texta3?.text  = data.f16?.get(2) ?: ""
                textb1?.text  = data.f16?.get(3) ?: ""
                textb2?.text  = data.f16?.get(4) ?: ""
                textb3?.text  = data.f16?.get(5) ?: ""

            }

        }
    }
}
