/*
 * Contract to upload a picture as a multipart part and change one user field by key and value.
 */
package com.zalvatix.sports.presenter.inter

import okhttp3.MultipartBody

interface IPersonalProfileAPresenter {

    fun onUploadPicture(file: MultipartBody.Part)

    fun onChangeUserInfo(key: String, value: String)

}
