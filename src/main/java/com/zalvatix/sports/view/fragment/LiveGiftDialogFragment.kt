/*
 * Bottom-sheet dialog that shows a gift list as horizontal, snapping pages of eight cells and
 * passes the chosen gift, with a quantity, to a listener. show() stores the list and refreshes the
 * adapter before adding the dialog, and initView wires the pager, the page indicator and the send
 * button once the view exists. The fragment and its inner adapter share mGiftBeans and
 * selectGiftBean: tapping a cell toggles that bean's isSelect and updates selectGiftBean, and the
 * send button reads it. The balance text is kept in mAccountBallCoin so it can be set before or
 * after the view is created.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvatix.common.live.utils.GiftBean
import com.zalvatix.common.live.utils.RecyclerViewPageChangeListenerHelper
import com.zalvatix.common.live.view.ItemLiveGiftPageView
import com.zalvatix.sports.R
import com.hyphenate.helpdesk.easeui.widget.ToastHelper
import kotlinx.android.synthetic.main.fragment_dialog_gift_live.view.*

class LiveGiftDialogFragment :
        BottomSheetDialogFragment() {
    // Receives the gift on send; when null, sending only resets the field and dismisses.
    var mOnSendListener: OnSendListener? = null
    // Written by the adapter's cell click handler and read by the send button.
    var selectGiftBean: GiftBean? = null
    var mGiftAdapter = GiftAdapter()
    var mGiftBeans: List<GiftBean>? = emptyList()

    // Kept so initView can apply a balance that setAccountBallCoin received before the view
    // existed.
    var mAccountBallCoin = ""

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_gift_live, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        isCancelable = true
        // Together with the PagerSnapHelper, the horizontal layout makes each adapter item one
        // full page that snaps into place.
        requireView().recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().recyclerView.adapter = mGiftAdapter
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(requireView().recyclerView)

        requireView().tvGiftPrice?.text = mAccountBallCoin
        // Starts with one dot; getItemCount resizes the indicator through updateIndicator.
        requireView().indicatorView.init(1)
        // Only onPageSelected is used, to move the indicator to the snapped page.
        requireView().recyclerView.addOnScrollListener(RecyclerViewPageChangeListenerHelper(helper, object : RecyclerViewPageChangeListenerHelper.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                requireView().indicatorView.selectTo(position)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        }))

        requireView().tvSend.setOnClickListener {
            if (selectGiftBean == null) {
                ToastHelper.show(context, "请选择礼物")
            } else {
                selectGiftBean?.let { gift ->
                    val giftNum = if (TextUtils.isEmpty(requireView().edGiftNum.text)) 1 else Integer.parseInt(requireView().edGiftNum.text.toString())
                    // The count is set on the shared GiftBean itself, so the list entry keeps it.
                    gift.setNum(giftNum)
                    mOnSendListener?.onSend(gift)
                    requireView().edGiftNum.setText("1")
                }
                // Reached only when a gift is selected; with no selection a toast is shown and the
                // dialog stays open.
                dismiss()
            }
        }
    }

    fun show(manager: FragmentManager, giftBeans: List<GiftBean>) {
        // Prevents adding the same dialog instance twice.
        if (this.isAdded) return
        mGiftBeans = giftBeans
        // Rebinds any existing pages so a reused instance shows the new list.
        mGiftAdapter.notifyDataSetChanged()
        super.show(manager, "showGiftDialog")
    }

    inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val liveGiftPageView = ItemLiveGiftPageView(parent.context)
            liveGiftPageView.setLayoutParams(parent)
            return ViewHolder(liveGiftPageView)
        }

        override fun getItemCount(): Int {
            val size = mGiftBeans?.size ?: 0
            // Page count is the ceiling of size / 8: 17 gifts give 2 full pages plus 1, so 3
            // pages, and a null or empty list gives 0.
            var pageCount = size / 8
            if (size % 8 != 0) {
                pageCount += 1
            }
            // Each count query also resizes the indicator, so its dots follow the data.
            requireView().indicatorView.updateIndicator(pageCount)
            return pageCount
        }

        override fun onBindViewHolder(holder: ViewHolder, pagePos: Int) {
            val pageView = (holder.itemView as ItemLiveGiftPageView)
            // Page 2 maps its eight cells to list indices 16 to 23.
            for (eachPos in 0..7) {
                val itemChildView = pageView.getItemForPosition(eachPos)
                val finalPos = pagePos * 8 + eachPos//下标
                // Cells past the end are cleared, so with 17 gifts the third page fills one cell
                // (index 16) and empties seven.
                if (finalPos < (mGiftBeans?.size ?: 0)) {
                    mGiftBeans?.get(finalPos)?.also {
                        itemChildView.setImg(it.img_sl)
                        itemChildView.setName(it.name)
                        itemChildView.setContent("${it.ball_coin} 球币")
                        itemChildView.isSelect(it.isSelect)
                        itemChildView.setOnClickListener { _ ->
                            it.isSelect = !it.isSelect
                            if (it.isSelect) {
                                // Unflags the previous gift so only the tapped one is highlighted;
                                // tapping the selected gift again deselects it and clears
                                // selectGiftBean.
                                selectGiftBean?.isSelect = false
                                selectGiftBean = it
                            } else {
                                selectGiftBean = null
                            }
                            // Rebinds every page so the old cell loses its highlight.
                            notifyDataSetChanged()
                        }
                    }

                } else {
                    itemChildView.clearViewContent()
                }
            }
        }

        inner class ViewHolder(itemView: ItemLiveGiftPageView) : RecyclerView.ViewHolder(itemView)
    }


    fun setAccountBallCoin(accountBallCoin: String) {
        this.mAccountBallCoin = accountBallCoin
        // The view is null before creation or after destruction; the value still waits in
        // mAccountBallCoin.
        view?.tvGiftPrice?.text = accountBallCoin
    }

    interface OnSendListener {
        fun onSend(giftBean: GiftBean)
    }

    fun setOnListener(onSendListener: OnSendListener) {
        this.mOnSendListener = onSendListener
    }
}
