/*
 * Declares RxImagePicker entry points, where the Camera and Gallery annotations choose the image
 * source and each call returns an Observable of Result.
 */
package com.zalvatix.sports.view.inter;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import io.reactivex.Observable;

public interface ImagePicker {
    @Camera
    Observable<Result> openCamera(Context context);

    @Gallery
    Observable<Result> openGallery(Context context);
}
