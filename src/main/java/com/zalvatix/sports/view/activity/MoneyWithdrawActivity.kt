/*
 * Runs a withdrawal screen: it loads the user's withdrawal limits, balance and saved account from
 * the presenter, lets the user enter a name, account and amount, and submits a WithdrawalBean
 * after local checks and a confirmation dialog. When the account is not yet verified, the user
 * must also photograph or pick both sides of an ID card. Each photo is compressed and uploaded
 * through the presenter, and the returned path is stored in imgPath. The slot it goes into is
 * chosen by nowClick, which the two ID card buttons set before the permission check and action
 * sheet run. onSetBaseInfo must run before any withdrawal listener exists, because those listeners
 * are only attached there.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.baoyz.actionsheet.ActionSheet
import com.bumptech.glide.Glide
import com.zalvatix.common.network.body.WithdrawalBean
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.WithDrawalBasicInfoBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.FileUntil
import com.zalvatix.common.utils.PhotoCompressionUtils
import com.zalvatix.common.view.ViewHolder
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.MoneyWithdrawAPresenterImpl
import com.zalvatix.sports.presenter.inter.IMoneyWithdrawAPresenter
import com.zalvatix.sports.view.fragment.BaseDialog
import com.zalvatix.sports.view.fragment.MoneyWithdrawDialog
import com.zalvatix.sports.view.inter.IMoneyWithdrawAView
import com.zalvatix.sports.view.inter.ImagePicker
import com.zalvatix.sports.view.inter.ViewConvertListener
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.rallerel.onlly.toastplus.ToastPlus

import java.io.File
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_money_withdraw.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Acts as the view for IMoneyWithdrawAPresenter; the presenter calls back into onSetBaseInfo,
 * onApplyImage and onApplyDetails with results.
 */
class MoneyWithdrawActivity : BaseActivity<IMoneyWithdrawAPresenter>(),IMoneyWithdrawAView{

    /**
     * Storage and camera permissions are requested together, so granting only some of them leads
     * to permissionDenied.
     */
    private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
    /**
     * Selects the ID card side for the next photo: 0 for the front, 1 for the back, and -1 until
     * either button is pressed.
     */
    private var nowClick:Int=-1
    /**
     * Holds the uploaded image paths, front in slot 0 and back in slot 1; an empty string means
     * that side has not been uploaded yet.
     */
    private val imgPath=Array(2,{""})

    override fun onGetPresenter(): IMoneyWithdrawAPresenter {
        return MoneyWithdrawAPresenterImpl(onGetContext(),this)
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_money_withdraw
    }

    override fun onInit(savedInstanceState: Bundle?) {
        hideNavigator()
        setStatusBarWhite()
        setTitle("提现")
        // The red notice next to the account field is shown only while the field has focus.
        transfer_number.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> alert_red.visibility= if (hasFocus) View.VISIBLE else View.INVISIBLE }
        button_positive.setOnClickListener{
            nowClick=0
            checkPremissAndBottem()
        }
        button_reverse.setOnClickListener{
            nowClick=1
            checkPremissAndBottem()
        }
        // only letters and Chinese characters are accepted for the real name
        val inputFilter=InputFilter { source, start, end, dest, dstart, dend ->
            var pattern=Pattern.compile("[a-zA-Z\u4e00-\u9fa5]+")
            // The whole inserted chunk must match. Returning "" drops the insertion and returning
            // null keeps it, so pasting "Ab1" rejects all three characters. A deletion passes an
            // empty source, which fails the "+" match and is replaced by "", so deleting text
            // still works.
            var macher=pattern.matcher(source.toString())
            if (!macher.matches()){
                ""
            }else{
                null
            }
        }
        // The character filter runs together with a five-character length limit.
        withdrawal_real_name.filters= arrayOf(inputFilter,InputFilter.LengthFilter(5))
        // Requests the basic info; the reply arrives in onSetBaseInfo.
        presenter.onGetWithDrawalBasicInfo()
    }

    override fun onSetBaseInfo(model: WithDrawalBasicInfoBean?) {
        if (model!=null){
            // card_status 1 locks the name and account fields and hides the ID card upload area,
            // so no photos are required.
            if (model.card_status==1){
                withdrawal_real_name.setEnabled(false)
                transfer_number.setEnabled(false)
                id_card_layout.visibility= View.GONE
            }else{
                withdrawal_real_name.setEnabled(true)
                transfer_number.setEnabled(true)
                id_card_layout.visibility= View.VISIBLE
            }
            attention.text=model.withdraw_min
            total_money.text=model.ball_coin
            // gift_coin is the withdrawable amount, while ball_coin is only displayed as the
            // total.
            can_withdraw_money.text="可提现球币：￥${model.gift_coin}"
            if (model.true_name.isNullOrBlank()){

            }else{
                withdrawal_real_name.setText(model.true_name)
            }
            if (model.wd_account.isNullOrBlank()){

            }else{
                transfer_number.setText(model.wd_account)
            }
            // Each call to onSetBaseInfo replaces this listener and the submit listener below, but
            // it adds another TextWatcher every time it runs.
            withdrawal_all.setOnClickListener{
                // Rounds the balance down to whole units of withdraw_min. For example, gift_coin
                // "350" and withdraw_min "100" give 3.5, then 3, then 300.
                var money=((model.gift_coin.toDoubleOrNull() ?: 0.0)/model.withdraw_min.toInt().toDouble()).toInt()*model.withdraw_min.toInt()
                withdrawal_money.setText("${money}")
                // The fee is shown only when the balance itself is at least 100. With money 300
                // and withdraw_rate "2", the fee is 300 × 0.01 × 2 = 6.00.
                if (model.gift_coin.isNullOrBlank()){
                    poundage.text="手续费  元"
                    onShowToastShort("暂无可提现金额")
                }else{
                    if (model.gift_coin.toDouble()>=100){
                        poundage.text="手续费  ${String.format("%.2f",money.toDouble()*0.01*model.withdraw_rate.toDouble())}元"
                    }else{
                        poundage.text="手续费  元"
                        onShowToastShort("最小提现额度为${model.withdraw_min}")
                    }
                }
            }
            withdrawal_money.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Runs before every edit and shows a toast on each keystroke while there is no
                    // withdrawable balance.
                    if (model.gift_coin.isNullOrBlank()){
                        onShowToastShort("暂无可提现金额")
                    }else{
                        withdrawal_money.isFocusable=true
                        withdrawal_money.isFocusableInTouchMode=true
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrBlank()){
                        // Amounts under 100, or an empty field, show the fee label with no figure.
                        if (s.toString().toDouble()>=100){
                            if (!model.withdraw_min.isNullOrBlank()){
                                if (!model.withdraw_max.isNullOrBlank()){
                                    if (s.toString().toDouble()>model.withdraw_max.toDouble()){
                                        poundage.text="0.00元"
                                        onShowToastShort("最大提现额度为${model.withdraw_max}")
                                        // Setting a single space re-enters afterTextChanged; the
                                        // blank text then takes the empty branch, so the fee label
                                        // resets without looping.
                                        withdrawal_money.setText(" ")
                                    }else{
                                        // For example, 500 with withdraw_rate "1.5" gives 500 ×
                                        // 0.01 × 1.5 = 7.50. Nothing is shown when withdraw_min or
                                        // withdraw_max is blank.
                                        poundage.text="手续费  ${String.format("%.2f",withdrawal_money.text.toString().toDouble()*0.01*model.withdraw_rate.toDouble())}元"
                                    }
                                }
                            }
                        }else{
                            poundage.text="手续费  元"
                        }
                    }else{
                        poundage.text="手续费  元"
                    }
                }

            })
            withdrawal.setOnClickListener{
                // Unverified accounts need both ID card sides uploaded before submission; imgPath
                // still holding "" blocks it.
                if (model.card_status!=1 && imgPath.contains("")){
                    onShowToastShort("请完善资料")
                }else{
                    submitWithdrawal(model,model.card_status.toString())
                }
            }
        }
    }

    /**
     * Called with the result of the withdrawal request.
     */
    override fun onApplyDetails(isSuccess: Boolean) {
        if (isSuccess){
            MoneyWithdrawDialog()
                .setLayoutId(R.layout.activity_money_withdraw_dialog)
                ?.setConvertListener(object :ViewConvertListener(){
                    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
                       holder.setOnClickListener(R.id.img_close, View.OnClickListener {
                           dialog.dismiss()
                           // Closing the success dialog reloads the basic info, so the balance and
                           // limits on screen are refreshed.
                           presenter.onGetWithDrawalBasicInfo()
                       })
                    }
                })
                ?.setOutCancel(false)
                ?.show(supportFragmentManager)
        }else{
            onShowToastShort("操作失败，请联系客服")
        }
    }

    /**
     * Receives the upload result for the side given by click; a null response leaves the slot
     * unchanged, so submission stays blocked.
     */
    override fun onApplyImage(click: Int, response: UploadResponse?) {
        if (response!=null){
            imgPath[click]="${response.path}"
        }
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns: name, account,
     * empty amount, balance, then range and multiple. The request is sent only from the
     * confirmation dialog.
     */
    private fun submitWithdrawal(model: WithDrawalBasicInfoBean,status:String) {
        var realName=""
        var collectionCode=""
        var amount=""
        // A typed name is required only when the server has none stored; the same rule applies to
        // the account below.
        if (model.true_name.isNullOrBlank()){
            if (withdrawal_real_name.text.isNullOrBlank()){
                onShowToastShort("请输入真实姓名")
                return
            }
        }
        if (model.wd_account.isNullOrBlank()){
            if (transfer_number.text.isNullOrBlank()){
                onShowToastShort("请输入提款账号")
                return
            }
        }
        if (withdrawal_money.text.isNullOrBlank()){
            onShowToastShort("请输入提现金额")
            return
        }
        // The balance check compares against gift_coin, the same value used by the withdraw-all
        // button.
        if (withdrawal_money.text.toString().toDouble()>model.gift_coin.toDouble()){
            onShowToastShort("余额不足，请重新输入")
            return
        }
        amount=withdrawal_money.text.toString()
        if (amount.toDouble()>=model.withdraw_min.toDouble()&&amount.toDouble()<=model.withdraw_max.toDouble()){
            // For example, with withdraw_min "100", an amount of 250 leaves remainder 50 and is
            // rejected, while 300 passes.
            if (amount.toInt() % model.withdraw_min.toInt()==0){
                AlertDialog.Builder(onGetContext())
                    .setTitle("提现")
                    .setMessage("点击确定立即提现")
                    .setNegativeButton(onGetContext().getString(R.string.ssdk_oks_cancel),null)
                    .setPositiveButton(onGetContext().getString(R.string.ssdk_oks_confirm), DialogInterface.OnClickListener { dialog, which ->
                        realName=if (model.true_name.isNullOrBlank()){
                            withdrawal_real_name.text.toString()
                        }else{
                            model.true_name
                        }
                        collectionCode= if (model.wd_account.isNullOrBlank()){
                            transfer_number.text.toString()
                        }else{
                            model.wd_account
                        }
                        // Both image paths are sent even for verified accounts, in which case they
                        // may still be empty strings.
                        presenter.onWithdrawalBody(WithdrawalBean(amount,"2",collectionCode,realName,status,imgPath[0],imgPath[1]))
                    })
                    .show()
            }else{
                onShowToastShort("只能提现${model.withdraw_min}的倍数")
            }
        }else{
            onShowToastShort("最小提现额度为${model.withdraw_min},最大提现额度为${model.withdraw_max}")
        }
    }

    private fun checkPremissAndBottem(){
        askCompactPermissions(PERMISSIONS_STORAGE, object : PermissionResult() {
            override fun permissionGranted() {
                showBottomDialog()
            }
            override fun permissionDenied() {
                ToastPlus.show(onGetContext(),"我们需要这些权限否则无法为您服务!",true)
            }

            override fun permissionForeverDenied() {
                // When permission is permanently denied, the app's system settings page is opened
                // so the user can grant it manually.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        })
    }

    private fun showBottomDialog() {
        ActionSheet.createBuilder(onGetContext(), supportFragmentManager)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles("拍照", "相册")
            .setCancelableOnTouchOutside(true).setListener(object :
                ActionSheet.ActionSheetListener {
                override fun onOtherButtonClick(actionSheet: ActionSheet, which: Int) {
                    // which is 0 for the camera and 1 for the gallery; it is passed along with the
                    // side chosen by the last button press.
                    upLoadImage(which,nowClick)
                }
                override fun onDismiss(actionSheet: ActionSheet, isCancel: Boolean) {
                }
            }).show()
    }

    @SuppressLint("CheckResult")
    private fun upLoadImage(index:Int,idCardSide:Int){
        // Both branches are the same except for the image source: preview, compress, wrap as a
        // multipart "file" part, then upload.
        when(index){
            0->{
                RxImagePicker.create(ImagePicker::class.java)
                    .openCamera(this)
                    .subscribe(io.reactivex.functions.Consumer { result ->
                        if (idCardSide==0){
                            // The preview goes to the image view chosen by idCardSide.
                            Glide.with(this).load(result.uri).into(id_card_img_positive)
                        }else if (idCardSide==1){
                            Glide.with(this).load(result.uri).into(id_card_img_reverse)
                        }
                        // The compressed copy, not the original picture, is uploaded.
                        var compressedPath = PhotoCompressionUtils.compressImage(FileUntil.getFilePathFromUri(this, result.uri))
                        val file = File(compressedPath)
                        var requestFile= RequestBody.create(MediaType.parse("image/jpg"), file)
                        var part=MultipartBody.Part.createFormData("file", file.name, requestFile)
                        // The slot index passed with the upload is read from nowClick when the
                        // picture arrives; onApplyImage later uses it to choose the imgPath slot.
                        presenter.onApplyImageBody(nowClick,part)
                    }, io.reactivex.functions.Consumer { onShowToastShort("上传失败，请重试") })
            }
            1->{
                RxImagePicker.create(ImagePicker::class.java)
                    .openGallery(this)
                    .subscribe(io.reactivex.functions.Consumer { result ->
                        if (idCardSide==0){
                            Glide.with(this).load(result.uri).into(id_card_img_positive)
                        }else if (idCardSide==1){
                            Glide.with(this).load(result.uri).into(id_card_img_reverse)
                        }
                        var compressedPath = PhotoCompressionUtils.compressImage(FileUntil.getFilePathFromUri(this, result.uri))
                        val file = File(compressedPath)
                        var requestFile= RequestBody.create(MediaType.parse("image/jpg"), file)
                        var part=MultipartBody.Part.createFormData("file", file.name, requestFile)
                        presenter.onApplyImageBody(nowClick,part)
                    }, io.reactivex.functions.Consumer { onShowToastShort("上传失败，请重试") })
            }
        }
    }

}
