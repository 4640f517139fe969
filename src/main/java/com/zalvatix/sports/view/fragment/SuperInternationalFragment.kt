/*
 * Shows a two-pane picker built from the CountryItemBean array passed in through newInstance:
 * countries in a vertical list on the left, and the selected country's union_array in a
 * three-column grid on the right. onInitView reads the array back from the arguments, fills the
 * left list and starts the grid on the first country. Tapping a country logs an analytics event
 * for certain names and swaps the grid to that country's unions. Tapping a union opens
 * SuperInfoActivity with a SuperInfoModel. Both adapters are created in onInitView, so neither
 * lateinit field may be read before it runs.
 */
package com.zalvatix.sports.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvatix.common.adapter.database.InternationalLeftAdapter
import com.zalvatix.common.adapter.database.InternationalRightAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.constants.UmEvent
import com.zalvatix.common.model.SuperInfoModel
import com.zalvatix.common.network.responses.FirstClassesResponse
import com.zalvatix.common.network.responses.data.DataItemBean
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.SuperInternationalFPresenterImpl
import com.zalvatix.sports.presenter.inter.ISuperInternationalFPresenter
import com.zalvatix.sports.view.activity.SuperInfoActivity
import com.zalvatix.sports.view.inter.ISuperInternationalFView
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.umeng.analytics.MobclickAgent

class SuperInternationalFragment : BaseFragment<ISuperInternationalFPresenter>(),ISuperInternationalFView {

    lateinit var mClasses:FirstClassesResponse

    @SuppressLint("StaticFieldLeak")
    lateinit var leftAdapter: InternationalLeftAdapter

    @SuppressLint("StaticFieldLeak")
    lateinit var rightAdapter: InternationalRightAdapter

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the array, and onInitView, which reads it
         * back; the private setter means only this class can reassign it.
         */
        var CLASSES_INTERNATIONAL_KEY = "classes_international_database"
            private set
        /**
         * The country array is stored as a Serializable, so the fragment can be rebuilt from its
         * arguments alone.
         */
        fun newInstance(classes: Array<DataItemBean.CountryItemBean>): SuperInternationalFragment {
            val fragment = SuperInternationalFragment()
            val bundle = Bundle()
            bundle.putSerializable(CLASSES_INTERNATIONAL_KEY, classes)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onGetPresenter(): ISuperInternationalFPresenter? {
        return SuperInternationalFPresenterImpl(this);
    }

    override fun onInitView(view: View) {
        //左边的adapter
        leftAdapter = InternationalLeftAdapter(context!!)
        //获取args

        val classes : Array<DataItemBean.CountryItemBean>? = arguments?.getSerializable(CLASSES_INTERNATIONAL_KEY) as Array<DataItemBean.CountryItemBean>?
        leftAdapter!!.addAll(classes?.toList())
        leftAdapter!!.setOnClickListener(object :IOnClickListener<DataItemBean.CountryItemBean>{
            override fun onClick(model: DataItemBean.CountryItemBean) {

                // The first entry of country_name picks the analytics event. Names outside these
                // eight, or a null country_name, log nothing, but the grid below is still
                // replaced.
                when(model.country_name?.get(0)){
                    "德国" -> MobclickAgent.onEvent(context, UmEvent.zl_dg)
                    "意大利" -> MobclickAgent.onEvent(context, UmEvent.zl_yd)
                    "西班牙" -> MobclickAgent.onEvent(context, UmEvent.zl_xb)
                    "英格兰" -> MobclickAgent.onEvent(context, UmEvent.zl_yg)
                    "苏格兰" -> MobclickAgent.onEvent(context, UmEvent.zl_sg)
                    "法国" -> MobclickAgent.onEvent(context, UmEvent.zl_fg)
                    "葡萄牙" -> MobclickAgent.onEvent(context, UmEvent.zl_pt)
                    "欧洲赛事" -> MobclickAgent.onEvent(context, UmEvent.zl_oz)
                }

                // rightAdapter is only assigned further down in onInitView. This works because the
                // listener runs on a tap, after onInitView has finished. Clearing first makes the
                // grid show only the tapped country's unions instead of adding them to the
                // previous ones.
                rightAdapter!!.clear()
                rightAdapter!!.addAll(model.union_array)
            }
        })
        //左边的divider
        val leftColor: Int = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // The left divider is 1dp high with no left or right inset. It is also drawn after the
        // last row, but not around header or footer views.
        val leftHeight: Int = ScreenUtil.dip2px(activity!!, 1F)
        val leftLeftPadding: Int = ScreenUtil.dip2px(activity!!, 0F)
        val leftDivider: DividerDecoration = DividerDecoration(leftColor, leftHeight, leftLeftPadding, 0)
        leftDivider.setDrawLastItem(true)
        leftDivider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).addItemDecoration(leftDivider)
        //左边的RecyclerView
        requireView().findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).adapter = leftAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.left_easyrecyclerview).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)


        //右边的adapter
        rightAdapter = InternationalRightAdapter(context!!)

        // mOnItemClickListener is declared further down, but as a property initializer it is
        // already set when the fragment is constructed, so it is non-null here.
        rightAdapter!!.setOnClickListener(mOnItemClickListener)

        //右边的divider
        val rightColor: Int = ContextCompat.getColor(activity!!, R.color.defaultBg)
        // The right grid uses 5dp gaps, five times the left divider's height, in the same colour.
        val rightHeight: Int = ScreenUtil.dip2px(activity!!, 5F)
        val rightLeftPadding: Int = ScreenUtil.dip2px(activity!!, 0F)
        val rightDivider: DividerDecoration = DividerDecoration(rightColor, rightHeight, rightLeftPadding, 0)
        rightDivider.setDrawLastItem(true)
        rightDivider.setDrawHeaderFooter(false)
        requireView().findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).addItemDecoration(rightDivider)
        //右边的RecyclerView
        requireView().findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).adapter = rightAdapter
        requireView().findViewById<EasyRecyclerView>(R.id.right_easyrecyclerview).layoutManager = GridLayoutManager(activity!!, 3)

        //初始化右边
        if (null != classes && classes.isNotEmpty()) {
            rightAdapter!!.addAll(classes[0].union_array)
        }

    }

    private val mOnItemClickListener = object : IOnClickListener<DataItemBean.CountryItemBean.UnionItemBean> {
        override fun onClick(model: DataItemBean.CountryItemBean.UnionItemBean) {
            val bundle: Bundle = Bundle()
            // Only the union's id and name are passed on, stored under the model's simple class
            // name as the bundle key.
            val superModel = SuperInfoModel(model.union_id, model.union_name)
            bundle.putSerializable(SuperInfoModel::class.java.simpleName, superModel)
            startActivity(SuperInfoActivity::class.java, bundle)
        }
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_super_international;
    }
}
