/*
 * Routes a tap on a football prediction row to its detail screen. Rows whose money is null, blank
 * or exactly "0.00" require login first; any other money opens the details directly.
 */
package com.zalvatix.sports.view.fragment

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.DetailsBallModel
import com.zalvatix.common.network.responses.score.FootballPredictionBean
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.view.activity.DetailsBallActivity
import com.zalvatix.sports.view.activity.LoginActivity

class FootballPredictionItemClickListener(val fragment: FootballPredictionFragment) : IOnClickListener<FootballPredictionBean> {
    override fun onClick(model: FootballPredictionBean) {
        when {
            // A null money is caught by this first branch, so the next branch only sees blank
            // strings or "0.00".
            model.money == null -> if (AccountUtil.isLogin(fragment.onGetContext())) {
                val args = Bundle()
                args.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 1))
                fragment.startActivity(DetailsBallActivity::class.java, args)
            } else
                AlertDialog.Builder(fragment.context!!).setIcon(R.mipmap.ic_launcher).setTitle("请登录后查看").setPositiveButton("登录", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        fragment.startActivity(LoginActivity::class.java)
                    }
                }).setNegativeButton("取消", null).show()

            // Exact string match: "0.00" is treated as free, while for example "0" or "0.0" fall
            // through to the else branch and open without a login check.
            model.money.isNullOrBlank() || model.money == "0.00" -> if (AccountUtil.isLogin(fragment.onGetContext())) {
                val args = Bundle()
                args.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 1))
                fragment.startActivity(DetailsBallActivity::class.java, args)
            } else
                AlertDialog.Builder(fragment.context!!).setIcon(R.mipmap.ic_launcher).setTitle("请登录后查看").setPositiveButton("登录", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        fragment.startActivity(LoginActivity::class.java)
                    }
                }).setNegativeButton("取消", null).show()

            else -> {
                // Any other money value, for example "5.00", opens the detail screen with no login
                // check.
                val args = Bundle()
                args.putSerializable(DetailsBallModel::class.java.simpleName, DetailsBallModel(model.id, 1))
                fragment.startActivity(DetailsBallActivity::class.java, args)
            }
        }

    }
}
