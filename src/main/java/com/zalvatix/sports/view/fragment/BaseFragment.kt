/*
 * Gives fragments a presenter of type T, a layout and shared view helpers. The presenter is
 * created once during construction from onGetPresenter. onCreateView inflates onGetLayoutResId.
 * onViewCreated then runs onBindCtrlInstance, builds the loading and push-notification dialogs,
 * and calls onInitView last, so subclass setup can already use those dialogs. onShowNotification
 * closes its dialog through a delayed runnable on the main-thread handler. onDestroy cancels that
 * runnable, dismisses both dialogs and destroys the presenter if it is a BasePresenter.
 */
package com.zalvatix.sports.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zalvatix.common.dialogs.LoadingDialog
import com.zalvatix.common.dialogs.PushNotificationDlg
import com.zalvatix.common.utils.App
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.base.BasePresenter
import com.zalvatix.sports.view.inter.IBaseView
import com.rallerel.onlly.toastplus.ToastPlus

abstract class BaseFragment<T> : Fragment(), IBaseView {
    private var mPushNotificationDialog: PushNotificationDlg? = null
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Bound to the main looper so the dismiss runnable runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mDismissNotification = Runnable {
        mPushNotificationDialog?.dismiss()
        mPushNotificationDialog?.hide()
    }

    @JvmField
    var presenter: T = onGetPresenter() as T

    fun getPresenter(): T = presenter

    abstract fun onGetPresenter(): T?

    abstract fun onGetLayoutResId(): Int

    /**
     * 返回应用全局上下文
     */
    override fun onGetContext(): Context { return App.getContext()!! }

    open fun onRefresh(){}

    override fun onFinish(){}

    abstract fun onInitView(view: View)

    /**
     * Runs before the dialogs exist and before onInitView.
     */
    open fun onBindCtrlInstance(view: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(onGetLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBindCtrlInstance(view)
        // Both dialogs are rebuilt each time a view is created and need an attached context and
        // activity.
        mLoadingDialog = LoadingDialog(getContext()!!)
        mPushNotificationDialog = PushNotificationDlg(getActivity()!!)
        onInitView(view)
    }



    /**
     * 弹出长时间显示Toast
     * @param msg 弹出的消息字符串
     */
    override fun onShowToastLength(msg: String?) {
        // Null messages are dropped. The true flag here, against false in the short variant,
        // selects the long display.
        if (msg != null)
            ToastPlus.show(onGetContext(), msg, true)
    }

    /**
     * 弹出短时间显示Toast
     * @param msg 弹出的消息字符串
     */
    override fun onShowToastShort(msg: String?) {
        if (msg != null)
            ToastPlus.show(onGetContext(), msg, false)
    }

    override fun onHideWait() {
        // Before onViewCreated there is no dialog, so nothing happens.
        if (mLoadingDialog != null)
            mLoadingDialog!!.dismiss()
    }

    override fun onShowWait(_msg: String?, _listener: DialogInterface.OnCancelListener?) {
        if (mLoadingDialog != null) {
            // The cancel listener fires on every dismiss, including one from onHideWait, not only
            // on a user cancel.
            mLoadingDialog!!.setOnDismissListener {
                if (_listener != null)
                    _listener.onCancel(it)
            }
            // A null message shows as an empty description, and the dialog cannot be closed with
            // back.
            mLoadingDialog!!.setDescription(_msg?:"")
            mLoadingDialog!!.setCancelable(false)
            mLoadingDialog!!.show()
        }
    }

    override fun onVibrator(milliseconds: Long?) {
        val vibrator = onGetContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Uses the application context's vibrator. milliseconds must not be null.
        vibrator.vibrate(milliseconds!!)
    }

    override fun onShowNotification(model: PushNotificationDlg.Model?, duration: Long) {
        if (mPushNotificationDialog != null) {
            mPushNotificationDialog?.fill(model!!)
        }
        mPushNotificationDialog?.setCancelable(false)
        mPushNotificationDialog?.setCanceledOnTouchOutside(false)
        mPushNotificationDialog?.show()
        // Every call restarts the timer. For example, with a show at 0ms for 3000ms and another at
        // 1000ms for 3000ms, the dialog closes at 4000ms.
        mHandler.removeCallbacks(mDismissNotification)
        mHandler.postDelayed(mDismissNotification, duration)
    }

    override fun onDestroy() {
        // Cancelling first keeps the runnable from touching the dialog after the fragment is
        // destroyed.
        mHandler.removeCallbacks(mDismissNotification)
        mPushNotificationDialog?.dismiss()
        mLoadingDialog?.dismiss()
        super.onDestroy()
        if (presenter is BasePresenter<*, *>) {
            (presenter as BasePresenter<*, *>).onDestroy()
        }
    }

    /**
     * 通过Class跳转界面
     * @param clazz Activity对应的Class
     */
    open fun startActivity(clazz: Class<*>) {
        // Adds FLAG_ACTIVITY_NEW_TASK, then plays the slide-in animation after the launch.
        val intent = Intent(getContext()!!, clazz)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        getActivity()?.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    /**
     * 通过Class和Bundle跳转带参数界面
     * @param clazz  Activity对应的Class
     * @param bundle 对应的参数
     */
    open fun startActivity(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(getContext()!!, clazz)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        getActivity()?.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }

    /**
     * No new-task flag here. The bundle is used both as the intent extras and as the options
     * argument, and the result is delivered back to this fragment.
     */
    open fun startActivityForResult(clazz: Class<*>, bundle: Bundle, requestCode: Int) {
        val intent = Intent(getContext()!!, clazz)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode, bundle)
        getActivity()?.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
    }
}
