/*
 * Lets a logged-in user compose a post with title, content, one category and images, then submit
 * it through the presenter. The category grid is filled from a model passed in the intent extras,
 * so onInit must read that model before initSortRecycler runs. Tapping the image grid requests
 * permissions and then opens a camera-or-gallery sheet. Each picked image is previewed at once,
 * compressed and uploaded as multipart. Each non-null upload response adds its server path to
 * images, and publishing is refused while that list is empty.
 */
package com.zalvatix.sports.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.baoyz.actionsheet.ActionSheet
import com.zalvatix.common.adapter.community.CommunityPublishPostAdapter
import com.zalvatix.common.adapter.community.CommunityPushPostSortAdapter
import com.zalvatix.common.callbacks.IOnClickListener
import com.zalvatix.common.model.CommunityPushPostModel
import com.zalvatix.common.network.body.CommunityPublishPostBody
import com.zalvatix.common.network.responses.UploadResponse
import com.zalvatix.common.network.responses.community.CommunitySortBean
import com.zalvatix.common.permissionhelper.PermissionResult
import com.zalvatix.common.utils.AccountUtil
import com.zalvatix.common.utils.App
import com.zalvatix.common.utils.FileUntil
import com.zalvatix.common.utils.PhotoCompressionUtils
import com.zalvatix.common.utils.ScreenUtil
import com.zalvatix.sports.R
import com.zalvatix.sports.presenter.impl.CommunityPublishPostAPresenterImpl
import com.zalvatix.sports.presenter.inter.ICommunityPublishPostAPresenter
import com.zalvatix.sports.view.inter.ICommunityPublishPostAView
import com.zalvatix.sports.view.inter.ImagePicker
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker.entity.Result
import com.rallerel.onlly.toastplus.ToastPlus

import io.reactivex.functions.Consumer

import java.io.File

import kotlinx.android.synthetic.main.activity_community_publish_post.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CommunityPublishPostActivity : BaseActivity<ICommunityPublishPostAPresenter>(), ICommunityPublishPostAView {

    /**
     * Read from the intent extras in onInit; when absent it stays null, the category list becomes
     * null and nothing is preselected.
     */
    private var mModel: CommunityPushPostModel? = null

    /**
     * Category chosen by the user or preselected in initSortRecycler; its post_id is what gets
     * published.
     */
    private var sortModel: CommunitySortBean? = null

    /**
     * Server paths from upload responses, added in the order the responses arrive, not the local
     * preview URIs shown in the grid.
     */
    private var images = ArrayList<String>()

    /**
     * Requested together each time an image cell or the upload control is tapped, before the
     * picker sheet is shown.
     */
    private val PERMISSIONS_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA")

    /**
     * 帖子图片
     */
    lateinit var mAdapter: CommunityPublishPostAdapter


    /**
     * 帖子分类
     */
    lateinit var sortAdapter: CommunityPushPostSortAdapter

    override fun onGetPresenter(): ICommunityPublishPostAPresenter {
        // The presenter reports back through onApply and onApplyImage on this view.
        return CommunityPublishPostAPresenterImpl(App.context!!, this)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // The extras key is the model class's simple name, so the sender must use the same key.
        mModel = this.intent.extras?.getSerializable(CommunityPushPostModel::class.java.simpleName) as CommunityPushPostModel?
        hideNavigator()
        setStatusBarWhite()
        // An empty builder enables no VM checks, so on API 23 and above any VM policy set earlier
        // is replaced by one that detects nothing.
        val builder = StrictMode.VmPolicy.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StrictMode.setVmPolicy(builder.build())
        }
        this.publish_post_title.text = "发布帖子"
        this.publish_post_back.setOnClickListener { finish() }
        // Checks run in order (login, title, content, images) and the first failure shows a toast
        // and stops; a logged-out user is sent to LoginActivity instead.
        this.publish_post.setOnClickListener {
            if (AccountUtil.isLogin(this@CommunityPublishPostActivity)) {
                if (this.edit_title.text.isNullOrBlank()) {
                    this.onShowToastShort("标题不能为空！！！")
                    return@setOnClickListener
                }
                if (this.edit_content.text.isNullOrBlank()) {
                    this.onShowToastShort("内容不能为空！！！")
                    return@setOnClickListener
                }
                if (images.isEmpty()) {
                    this.onShowToastShort("图片为空！！！")
                    return@setOnClickListener
                }
                // The uploaded paths are passed as an array together with the selected category's
                // post_id.
                presenter.onPublishPostBody(CommunityPublishPostBody(sortModel?.post_id.toString(), this.edit_title.text.toString(), this.edit_content.text.toString(), images.toTypedArray()))
            } else {

                startActivity(LoginActivity::class.java)
            }
        }
        this.initSortRecycler()
        this.initImageRecycler()
    }


    /**
     * Builds the four-column category grid and picks the initial selection from mModel.currentId.
     */
    private fun initSortRecycler() {
        sortAdapter = CommunityPushPostSortAdapter(App.context!!)
        sortAdapter.setError(R.layout.view_error)
        sortAdapter.setOnClickListener(object : IOnClickListener<CommunitySortBean> {
            override fun onClick(model: CommunitySortBean) {
                sortModel = model
            }
        })
        this.push_post_sort.addItemDecoration(DividerDecoration(ContextCompat.getColor(App.context!!, R.color.white), ScreenUtil.dip2px(App.context, 10F), 0, 0).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        this.push_post_sort.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        this.push_post_sort.adapter = this.sortAdapter
        this.push_post_sort.layoutManager = GridLayoutManager(App.context!!, 4)

        // The category named "热门" is dropped, so every later index refers to this filtered list.
        val sort = mModel?.let {
            it.sort?.let {
                it.filter { it.name != "热门" }
            }
        }
        sortAdapter.clear()
        sortAdapter.addAll(sort)
        // Example: categories [热门, B, C] with currentId equal to C's id give sort = [B, C] and
        // data = [C], so sortModel is C and mSelect is 1.
        val data = sort?.filter {
            it.id == mModel!!.currentId
        }
        if (data == null || data.isEmpty()) {
            // If no category matches currentId, the first remaining category is preselected. An
            // empty or null list leaves sortModel null.
            sortModel = sort?.firstOrNull()
            this.sortAdapter.mSelect = 0
        } else {
            sortModel = data?.get(0)
            // Looked up in the filtered list so the highlighted position matches the adapter's
            // positions.
            this.sortAdapter.mSelect = sort?.indexOf(sortModel)
        }
    }

    /**
     * Builds the four-column image grid, which starts with a single blank entry used as the add
     * slot.
     */
    private fun initImageRecycler() {
        mAdapter = CommunityPublishPostAdapter(App.context!!)
        mAdapter.setError(R.layout.view_error)
        mAdapter.setError(R.layout.view_error)
        // Tapping any image cell and tapping the upload control both lead to the same permission
        // check and picker sheet.
        mAdapter.setOnClickListener(object : IOnClickListener<String> {
            override fun onClick(model: String) {
                checkPremissAndBottem()
            }
        })

        mAdapter.setOnUploadListener(object : IOnClickListener<String> {
            override fun onClick(model: String) {
                checkPremissAndBottem()
            }

        })
        this.recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(this@CommunityPublishPostActivity, R.color.white), ScreenUtil.dip2px(this@CommunityPublishPostActivity, 10F), 0, 0).apply {
            setDrawLastItem(true)
            setDrawHeaderFooter(false)
        })
        this.recyclerView.swipeToRefresh.setColorSchemeResources(R.color.colorPrimary)
        this.recyclerView.adapter = this.mAdapter
        this.recyclerView.layoutManager = GridLayoutManager(App.context!!, 4)
        // The blank string is the add slot; previews are inserted at index 0, so this slot stays
        // last.
        mAdapter.add("")
    }

    /**
     * Only success is handled here; on failure the screen stays open with its input intact.
     */
    override fun onApply(isSuccess: Boolean) {
        if (isSuccess) {
            this.onShowToastShort("发布成功！！！")
            this.finish()
        }
    }

    /**
     * The preview was already inserted before the upload began, so only the returned path is
     * recorded here.
     */
    override fun onApplyImage(response: UploadResponse?) {
        if (response != null){
            images.add(response.path.toString())
        }else{
            // The preview inserted for this upload stays in the adapter, so the grid can show more
            // images than images holds.
            this.onShowToastShort("上传失败，请重试")
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetLayoutRes(): Int {
        return R.layout.activity_community_publish_post
    }

    /***********************************************上传图片************************************************************/

    private fun checkPremissAndBottem() {

        // Exactly one of the three callbacks below handles the outcome: show the sheet, toast, or
        // open the settings page.
        this.askCompactPermissions(PERMISSIONS_STORAGE, object : PermissionResult() {
            override fun permissionGranted() {
                this@CommunityPublishPostActivity.showBottomDialog()
            }

            override fun permissionDenied() {
                ToastPlus.show(this@CommunityPublishPostActivity.onGetContext(), "我们需要这些权限否则无法为您服务!", true)
            }

            // After a permanent denial the system's app-details settings page for this package is
            // opened so the user can grant access there.
            override fun permissionForeverDenied() {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }

        })
    }

    /**
     * Sheet buttons map to indexes 0 (camera) and 1 (gallery); cancelling or dismissing does
     * nothing.
     */
    private fun showBottomDialog() {
        ActionSheet.createBuilder(this@CommunityPublishPostActivity, this.supportFragmentManager).setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "相册")
                .setCancelableOnTouchOutside(true)
                .setListener(object : ActionSheet.ActionSheetListener {
                    override fun onDismiss(actionSheet: ActionSheet?, isCancel: Boolean) {
                    }

                    override fun onOtherButtonClick(actionSheet: ActionSheet?, index: Int) {
                        this@CommunityPublishPostActivity.upLoadImage(index)
                    }
                }).show()
    }

    /**
     * Both branches run the same pipeline and differ only in opening the camera or the gallery;
     * other indexes do nothing.
     */
    private fun upLoadImage(index: Int) {
        when (index) {
            0 -> {
                //拍照
                RxImagePicker.create(ImagePicker::class.java).openCamera(this@CommunityPublishPostActivity)
                        .subscribe(object : Consumer<Result> {
                            override fun accept(result: Result) {

                                //先插入本地图片预览
                                mAdapter.insert(result.uri.toString(),0)
                                // Redrawing the whole list also keeps the blank add slot at the
                                // end after the insert at 0.
                                mAdapter.notifyDataSetChanged()


                                // The content URI is resolved to a file path, compressed, and the
                                // File is built from the path that the compression returns.
                                val file = File(PhotoCompressionUtils.compressImage(FileUntil.getFilePathFromUri(this@CommunityPublishPostActivity, result.uri)))
                                // The part is sent under form field "file" with media type
                                // image/jpg, using the compressed file's own name.
                                val requestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
                                val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
                                // The upload runs asynchronously, and its result reaches
                                // onApplyImage.
                                presenter.onPublishPostImageBody(body)
                            }
                        }, Consumer<Throwable> { this.onShowToastShort("上传失败，请重试") })
            }
            // Same preview, compress and upload steps as the camera branch, with the image picked
            // from the gallery.
            1 -> {
                //相册
                RxImagePicker.create(ImagePicker::class.java).openGallery(this@CommunityPublishPostActivity)
                        .subscribe(object : Consumer<Result> {
                            override fun accept(result: Result) {
                                //先插入本地图片预览
                                mAdapter.insert(result.uri.toString(),0)
                                mAdapter.notifyDataSetChanged()

                                val file = File(PhotoCompressionUtils.compressImage(FileUntil.getFilePathFromUri(this@CommunityPublishPostActivity, result.uri)))
                                val requestBody = RequestBody.create(MediaType.parse("image/jpg"), file)
                                val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
                                presenter.onPublishPostImageBody(body)
                            }
                        }, Consumer<Throwable> { this.onShowToastShort("上传失败，请重试") })
            }
        }
    }
}
