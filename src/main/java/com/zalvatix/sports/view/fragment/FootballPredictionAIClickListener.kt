/*
 * Opens a paid-unlock dialog for an AI prediction and, once the user confirms, asks the fragment's
 * presenter to unlock the game in the fragment's mModel.
 */
package com.zalvatix.sports.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.zalvatix.common.network.responses.score.FootballPredictionAIBean
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.view.activity.PrivacyAgreementActivity
import com.zalvatix.sports.view.inter.ViewConvertListener

class FootballPredictionAIClickListener(val fragment: FootballPredictionFragment,val response:FootballPredictionAIBean) : View.OnClickListener {
    override fun onClick(v: View) {
        DefaultDialogFragment().setLayoutId(R.layout.item_ai_prediction_unclock_dialog)?.setConvertListener(object :
            ViewConvertListener() {
            override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
                val userAgreement=holder?.getView<CheckBox>(R.id.accept)
                val tvSure=holder?.getView<TextView>(R.id.tvSure)
                val tvPrice=holder?.getView<TextView>(R.id.tvPrice)
                val tvAgreement=holder?.getView<TextView>(R.id.tvAgreement)
                // The price text comes straight from the response's money field.
                tvPrice?.text=response.money
                // Opens the agreement page with type userAgreement in the Bundle.
                tvAgreement?.setOnClickListener { view: View ->
                    val args = Bundle()
                    args.putString("type","userAgreement")
                    fragment.startActivity(PrivacyAgreementActivity::class.java,args)
                }
                tvSure?.setOnClickListener {
                    // Confirming is blocked with a toast while the agreement box is unchecked; if
                    // the layout has no such box the check is skipped.
                    if (userAgreement!=null && !userAgreement!!.isChecked){
                        fragment.onShowToastShort("请同意协议")
                        return@setOnClickListener
                    }
                    // Dismissal follows the unlock request, so a failing call here leaves the
                    // dialog open.
                    fragment.presenter.onUnClock(fragment.mModel.gameId)

                    dialog?.dismiss()
                }


            }
        })?.show(fragment.fragmentManager)
    }
}
