/*
 * Shows the user's cached profile (avatar, name, signature, sex) and lets each field be edited
 * through a dialog or a gallery pick. onInit fills the views from the stored UserInfoBean, and
 * onBindCtrlInstance wires the four click listeners. Each text edit passes a key and value to the
 * presenter and also writes the same value into the AccountUtil cache at once. The labels on
 * screen change only when the onChangeCompleted view callback arrives for that key. The avatar
 * path asks for permissions, previews the chosen image, compresses it and hands it to the
 * presenter as a multipart part.
 */
package com.zalvatix.sports.view.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zalvatix.common.constants.Constant
import com.zalvatix.common.network.responses.UserInfoBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.FileUntil
import com.zalvatix.common.utils.PhotoCompressionUtils
import com.zalvatix.common.utils.SPUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.PersonalProfileAPresenterImpl
import com.zalvatix.sports.presenter.inter.IPersonalProfileAPresenter
import com.zalvatix.sports.view.inter.IPersonalProfileAView
import com.zalvatix.sports.view.inter.ImagePicker
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker.entity.Result
import com.rallerel.onlly.toastplus.ToastPlus

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_personal_profile.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalProfileActivity : BaseActivity<IPersonalProfileAPresenter>(), IPersonalProfileAView {

    /**
     * Passes this activity as the view, so the presenter can call back onChangeCompleted.
     */
    override fun onGetPresenter(): IPersonalProfileAPresenter {
        return PersonalProfileAPresenterImpl(onGetContext(), this)
    }

    /**
     * The super call runs first so the base class finishes its own binding before these listeners
     * are attached.
     */
    override fun onBindCtrlInstance() {
        super.onBindCtrlInstance()
        btnUserName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val et = EditText(onGetContext())
                et.left = 25
                et.top = 25
                et.right = 25
                val dialog: AlertDialog = AlertDialog.Builder(onGetContext())
                    .setTitle(R.string.input_new_user_name)
                    .setView(et)
                    .setPositiveButton(onGetContext().getString(R.string.ssdk_oks_confirm), DialogInterface.OnClickListener { dialog, which ->
                        presenter.onChangeUserInfo("username", et.text.toString())
                        // The cache is changed here, before any result comes back. If getUserInfo
                        // returns null, the server call is still made but nothing is cached.
                        var info = AccountUtil.getUserInfo(onGetContext())
                        info?.username = et.text.toString()
                        info?.let { AccountUtil.updateUserInfo(onGetContext(), it) }
                    })
                    .setNegativeButton(onGetContext().getString(R.string.ssdk_oks_cancel), null).show()
            }
        })

        // Same flow as the name dialog, under key "intro". The message shows the signature
        // currently on screen, so the user can see what is being replaced.
        btnSignature.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val et = EditText(onGetContext())
                et.left = 25
                et.top = 25
                et.right = 25
                val dialog: AlertDialog =
                    AlertDialog.Builder(onGetContext()).setTitle(R.string.input_new_signature)
                        .setView(et)
                        .setMessage("旧签名为：" + intro_tv.text)
                        .setPositiveButton(onGetContext().getString(R.string.ssdk_oks_confirm), DialogInterface.OnClickListener { dialog, which ->
                            val intro = et.text.toString()
                            // The intro text is read once into a local so the server and the cache
                            // get the same string.
                            presenter.onChangeUserInfo("intro", intro)
                            var info = AccountUtil.getUserInfo(onGetContext())
                            info?.intro = intro
                            info?.let { AccountUtil.updateUserInfo(onGetContext(), it) }
                        })
                        .setNegativeButton(onGetContext().getString(R.string.ssdk_oks_cancel), null).show()
            }
        })

        // The spinner's labels come from R.array.sex_selector. Only the two labels matched below
        // get their own code, so any other entry is sent as "0".
        btnSex.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = Spinner(onGetContext())
                view.top = 25
                view.left = 25
                view.right = 25
                // createFromResource uses the activity explicitly, because `this` inside the
                // listener object is the listener.
                var adapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
                    this@PersonalProfileActivity,
                    R.array.sex_selector,
                    android.R.layout.simple_spinner_item
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                view.adapter = adapter
                val dialog: AlertDialog =
                    AlertDialog.Builder(onGetContext()).setTitle(R.string.input_new_signature)
                        .setView(view)
                        .setPositiveButton(onGetContext().getString(R.string.ssdk_oks_confirm), DialogInterface.OnClickListener { dialog, which ->
                            val infoStr = view.selectedItem.toString()
                            // The server and the cached user info both take a code
                            when (infoStr) {
                                "男" -> presenter.onChangeUserInfo("sex", "1")
                                "女" -> presenter.onChangeUserInfo("sex", "2")
                                else -> presenter.onChangeUserInfo("sex", "0")
                            }
                            // The cache gets the same code the server got: "1", "2" or "0".
                            var info = AccountUtil.getUserInfo(onGetContext())
                            // Repeats the mapping above, so it must be edited together with that
                            // when block. For example, picking the second matched label sends "2"
                            // and caches "2".
                            info?.sex = when (infoStr) { "男" -> "1"; "女" -> "2"; else -> "0" }
                            info?.let { AccountUtil.updateUserInfo(onGetContext(), it) }
                        })
                        .setNegativeButton(onGetContext().getString(R.string.ssdk_oks_cancel), null).show()
            }
        })
        // Tapping the avatar frame starts the permission request, then the gallery pick, then the
        // upload.
        headImageFL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // All three permissions are requested together. The gallery opens only from
                // permissionGranted.
                val permissions: Array<String> =
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                askCompactPermissions(permissions, object : PermissionResult() {
                    override fun permissionGranted() {
                        // The subscription is not stored, so nothing here disposes it if the
                        // activity closes first.
                        RxImagePicker.create(ImagePicker::class.java)
                            .openGallery(onGetContext())
                            .subscribe(Consumer<Result> {
                                // A result without a URI is ignored: no preview and no upload.
                                if (it.uri != null) {
                                    // The circle-cropped preview is shown before the upload, so it
                                    // stays visible even if the upload fails.
                                    Glide.with(onGetContext()).load(it.uri)
                                        .apply(RequestOptions().circleCrop())
                                        .into(head_image_iv)
                                    // The URI is turned into a file path, and the compressed image
                                    // at the returned path becomes the file that is uploaded.
                                    val file = File(
                                        PhotoCompressionUtils.compressImage(
                                            FileUntil.getFilePathFromUri(onGetContext(), it.uri)
                                        )
                                    )
                                    // The body is labelled "image/jpg" whatever format the picked
                                    // file has.
                                    val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
                                    // The form field is named "file" and keeps the compressed
                                    // file's own name.
                                    val filebody: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                                    presenter.onUploadPicture(filebody)
                                }
                            }, Consumer<Throwable> { onShowToastShort("上传失败，请重试") })
                    }

                    // A plain denial only shows a toast, so the user can tap again and be asked
                    // again.
                    override fun permissionDenied() {
                        ToastPlus.show(onGetContext(), "我们需要这些权限否则无法为您服务!", true)
                    }

                    // After a permanent denial, the system dialog won't appear again, so this
                    // opens the app's details page in system settings. There the user can grant
                    // the permissions by hand.
                    override fun permissionForeverDenied() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null) //跳转到应用详情界面
                        intent.data = uri
                        startActivity(intent)
                    }

                })
            }
        })
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_personal_profile
    }

    override fun onInit(savedInstanceState: Bundle?) {

        hideNavigator()
        setStatusBarWhite()
        setTitle("个人信息")
        // Reads the cache by the class's simple name. If nothing is stored, every view keeps its
        // layout default.
        var info: UserInfoBean? = SPUtil.getValue(onGetContext(), UserInfoBean::class.java.simpleName, UserInfoBean::class.java)
        if (info != null) {
            Glide.with(onGetContext()).load(info.head_image).apply(RequestOptions().circleCrop().error(R.mipmap.default_icon)).into(head_image_iv)
            nickname_tv.text = info.username
            // Any sex code other than "1" or "2", including null, shows the default label.
            var sex = "保密"
            when (info.sex) {
                "0" -> sex = "保密"
                "1" -> sex = "男"
                "2" -> sex = "女"
            }
            sex_tv.text = sex
            intro_tv.text = info.intro
        }
    }

    /**
     * Updates only the view for a known key. Any other key still sets the flag but changes no
     * text.
     */
    override fun onChangeCompleted(key: String, value: String) {
        // This flag is set on every completion, before the key is checked.
        Constant.ON_PRE_LOGIN = true
        when (key) {
            "username" -> {
                nickname_tv.text = value
            }
            "intro" -> {
                intro_tv.text = value
            }
            "sex" -> {
                // Uses the same code-to-label mapping as onInit. For example, value "1" shows the
                // label for code "1", and any unknown code falls back to the default.
                var sex = "保密"
                when (value) {
                    "0" -> sex = "保密"
                    "1" -> sex = "男"
                    "2" -> sex = "女"
                }
                sex_tv.text = sex
            }
        }
    }
}
