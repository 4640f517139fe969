// Stand-in for RxImagePicker: create(Interface.class) returns an implementation of the app's picker
// interface; a method marked @Gallery opens the system image picker (ACTION_PICK), one marked @Camera the
// camera (ACTION_IMAGE_CAPTURE, its thumbnail saved to the cache dir). The returned Observable emits one
// Result with the image Uri and completes, or completes empty when the user cancels.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RxImagePicker {

    private static final AtomicInteger sRequests = new AtomicInteger();

    private RxImagePicker() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerInterface) {
        return (T) Proxy.newProxyInstance(pickerInterface.getClassLoader(), new Class<?>[]{pickerInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                        Context context = null;
                        if (args != null) {
                            for (Object a : args) {
                                if (a instanceof Context) context = (Context) a;
                            }
                        }
                        if (method.isAnnotationPresent(Camera.class)) return pick(context, true);
                        if (method.isAnnotationPresent(Gallery.class)) return pick(context, false);
                        throw new IllegalArgumentException(method.getName() + " needs @Camera or @Gallery");
                    }
                });
    }

    private static ComponentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Observable<Result> pick(final Context context, final boolean camera) {
        return Observable.create(new ObservableOnSubscribe<Result>() {
            @Override
            public void subscribe(final ObservableEmitter<Result> emitter) {
                final ComponentActivity activity = activityOf(context);
                if (activity == null) {
                    emitter.onError(new IllegalArgumentException("RxImagePicker needs an activity context"));
                    return;
                }
                Intent intent = camera
                        ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        .setType("image/*");
                final ActivityResultLauncher<Intent>[] holder = new ActivityResultLauncher[1];
                holder[0] = activity.getActivityResultRegistry().register(
                        "rximagepicker#" + sRequests.incrementAndGet(),
                        new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                holder[0].unregister();
                                Uri uri = null;
                                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                    uri = camera ? saveThumbnail(activity, result.getData()) : result.getData().getData();
                                }
                                if (uri != null) emitter.onNext(new Result(uri));
                                emitter.onComplete();
                            }
                        });
                try {
                    holder[0].launch(intent);
                } catch (RuntimeException e) {
                    holder[0].unregister();
                    emitter.onError(e);
                }
            }
        });
    }

    private static Uri saveThumbnail(Context context, Intent data) {
        if (data.getData() != null) return data.getData();
        Bundle extras = data.getExtras();
        Object bitmap = extras != null ? extras.get("data") : null;
        if (!(bitmap instanceof Bitmap)) return null;
        File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
