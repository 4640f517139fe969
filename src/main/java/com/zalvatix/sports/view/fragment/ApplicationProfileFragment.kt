/*
 * Shows one page of a three-page guide, chosen by an index that newInstance stores in the fragment
 * arguments. When BaseFragment calls onInitView after inflating the layout, the index picks the
 * background and foreground images and highlights that page's dot through setViewLayoutParams.
 * Only page 3 reveals the start button. Its click opens MainActivity, stores a true flag through
 * SPUtil and finishes the host activity.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.ApplicationProfileFPresenterImpl
import com.zalvatix.sports.presenter.inter.IApplicationProfileFPresenter
import com.zalvatix.sports.view.activity.MainActivity
import com.zalvatix.sports.view.inter.IApplicationProfileFView

class ApplicationProfileFragment : BaseFragment<IApplicationProfileFPresenter>(), IApplicationProfileFView {
    /**
     * Stays -1 until onInitView reads the argument.
     */
    private var mPageIndex: Int = -1

    override fun onGetPresenter(): IApplicationProfileFPresenter {
        return ApplicationProfileFPresenterImpl(this)
    }

    override fun onInitView(view: View) {
        // The key must match the one newInstance writes, and the argument must be present, because
        // the cast to non-null Int does not accept null.
        mPageIndex = arguments?.getSerializable(Int::class.java.simpleName) as Int
        // Any index other than 1, 2 or 3 keeps the layout's default images and dots, but the click
        // listener below is still attached.
        when (mPageIndex) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.guide_bg).setImageResource(R.mipmap.guide_page_bg1)
                requireView().findViewById<ImageView>(R.id.guide_img).setImageResource(R.mipmap.guide_page_img1)
                setViewLayoutParams(requireView().findViewById<View>(R.id.point1))
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.guide_bg).setImageResource(R.mipmap.guide_page_bg2)
                requireView().findViewById<ImageView>(R.id.guide_img).setImageResource(R.mipmap.guide_page_img2)
                setViewLayoutParams(requireView().findViewById<View>(R.id.point2))
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.start_btn).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.guide_bg).setImageResource(R.mipmap.guide_page_bg3)
                requireView().findViewById<ImageView>(R.id.guide_img).setImageResource(R.mipmap.guide_page_img3)
                setViewLayoutParams(requireView().findViewById<View>(R.id.point3))
            }
        }

        // Order of steps: open MainActivity, record the guide as seen under the
        // "ApplicationProfileActivity" key, then close the host activity.
        requireView().findViewById<TextView>(R.id.start_btn).setOnClickListener{
            startActivity(MainActivity::class.java)
            SPUtil.putValue(getContext()!!, "ApplicationProfileActivity", true)
            getActivity()?.finish()
        }
    }

    /**
     * 设置引导页下方小圆点属性
     */
    private fun setViewLayoutParams(pointView: View) {
        // Marks the current page's dot with the white circle drawable and doubles its width. For
        // example, a 10px wide dot becomes 20px.
        pointView.background = ContextCompat.getDrawable(onGetContext(), R.drawable.bg_circle_five_white_shape)
        val layoutParams: ViewGroup.LayoutParams = pointView.layoutParams
        layoutParams.width = layoutParams.width * 2
        layoutParams.height = layoutParams.height
        pointView.layoutParams = layoutParams
    }

    override fun onGetLayoutResId(): Int {
        return R.layout.fragment_application_profile
    }

    companion object {
        /**
         * 获取引导页实例对象
         * @param index 引导页下标位置
         * @return instance 返回创建的引导页实例对象
         */
        fun newInstance(index: Int): ApplicationProfileFragment {
            val instance = ApplicationProfileFragment()
            val args = Bundle()
            // The Int is boxed as a serializable Integer under the Int class's simple name, which
            // is the key onInitView reads back.
            args.putSerializable(Int::class.java.simpleName, index)
            instance.arguments = args
            return instance
        }
    }
}
