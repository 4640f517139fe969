package com.zalvatix.common.adapter.score

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.zalvatix.common.R
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.network.responses.LabelBean
import com.jude.easyrecyclerview.adapter.BaseViewHolder
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import java.util.Collections
import java.util.Comparator

class LabelAdapter(context: Context) : RecyclerArrayAdapter<LabelBean>(context) {
    init {
        setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val bean = mObjects[position]
                if (getViewType(position) == 0) {
                    // 修改选中状态
                    bean.selected = !bean.selected
                    // 刷新列表
                    notifyDataSetChanged()
                    // 回调
                    mOnClickListener?.let {
                        var temp = arrayListOf<LabelBean>()
                        mObjects.forEach {
                            if (it.selected) temp.add(it)
                        }
                        it.onClick(temp)
                    }
                }
            }
        })
    }

    fun reset(s: Boolean) {
        mObjects?.filter {
            it.id != LabelBean.invalidId
        }?.forEach {
            it.selected = s
        }
        notifyDataSetChanged()
        // 回调
        mOnClickListener?.let {
            var temp = arrayListOf<LabelBean>()
            mObjects.forEach {
                if (it.selected) temp.add(it)
            }
            it.onClick(temp)
        }
    }

    var mOnClickListener: IOnClickListener<List<LabelBean>>? = null

    override fun getViewType(position: Int): Int {
        if (allData[position].id == LabelBean.invalidId)
            return -1
        return 0
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        return if (viewType == 0) ViewHolder(parent!!) else TitleViewHolder(parent!!)
    }

    override fun addAll(collection: MutableCollection<out LabelBean>?) {
        // 按拼音首字母分组，每组前插入一个标题项（id 为 -1）
        val items = collection?.groupBy({ it.firPinYin })?.flatMap {
            val temp = mutableListOf<LabelBean>()
            temp.add(LabelBean(LabelBean.invalidId, it.value[0].name, it.value[0].firPinYin))
            temp.addAll(it.value)
            if (TextUtils.isEmpty(it.value[0].firPinYin)) {
                temp.forEach {
                    it.firPinYin = "#"
                }
            }
            temp
        }
        if (items != null) {
            Collections.sort(items, object : Comparator<LabelBean> {
                override fun compare(p0: LabelBean?, p1: LabelBean?): Int {
                    return p0?.firPinYin?.compareTo(p1?.firPinYin ?: "") ?: 0
                }
            })
        }
        super.addAll(items)
    }

    inner class ViewHolder(viewGroup: ViewGroup) : BaseViewHolder<LabelBean>(viewGroup, R.layout.item_label) {

        val name: TextView = `$`(android.R.id.text1)

        override fun setData(data: LabelBean?) {
            super.setData(data)
            data?.let {
                name.text = it.name
                if (!it.selected) {
                    name.setBackgroundResource(R.drawable.shape_2_f5f5f5)
                } else {
                    name.setBackgroundResource(R.mipmap.icon_checkbg)
                }
            }
        }
    }

    inner class TitleViewHolder(viewGroup: ViewGroup) : BaseViewHolder<LabelBean>(viewGroup, R.layout.item_label_title) {

        val name: TextView = `$`(android.R.id.text1)

        override fun setData(data: LabelBean?) {
            super.setData(data)
            data?.let {
                name.text = it.firPinYin
            }
        }
    }
}
