/*
 * Opens the system gallery or camera and turns a returned image Uri into a file path. Results
 * reach the activity with request code 100 for a gallery pick and 101 for a camera shot. The
 * camera writes image.jpg at the external storage root through the "<package>.fileprovider"
 * authority. getRealFilePath first tries the Uri's own path or the media DATA column, then falls
 * back to getFPUriToPath, which resolves FileProvider Uris by reflection.
 */
package com.zalvatix.common.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.zalvatix.common.network.update.Utils
import java.io.File
import java.lang.reflect.InvocationTargetException

object ImageUtil {

    fun toPicture(activity: Activity) {
        val getImageIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        getImageIntent.type = "image/*";
        activity.startActivityForResult(getImageIntent, 100);
    }

    fun toCamera(activity: Activity) {
        var saveDir = Environment.getExternalStorageDirectory();
        // Removes any earlier image.jpg before the camera writes a new one to the same path.
        Utils.deleteFile(saveDir.absolutePath + File.separator + "image.jpg");
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // FileProvider.getUriForFile needs a provider declared with this authority whose paths
        // cover the external storage root; otherwise it throws.
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(Environment.getExternalStorageDirectory(), "image.jpg"))
        )
        // Starts only if some app can handle the capture intent; otherwise nothing is launched and
        // no result arrives.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, 101)
        }
    }

    /**
     * Returns null only for a null uri. Otherwise it returns a path, or "" when every lookup
     * fails.
     */
    fun getRealFilePath(context: Context, uri: Uri?): String? {
        //如果 uri 为空，直接返回 null
        if (uri == null) {
            return null
        }
        //初始化文件路径
        var filePath: String? = null
        //获取文件的uri类型
        val fileScheme = uri.scheme
        //按照uri资源标识符不同，进一步分析
        if (fileScheme == null)
            // A Uri without a scheme is handled like a file Uri, and its path is taken as is.
            filePath = uri.path
        else if (ContentResolver.SCHEME_FILE == fileScheme) {
            filePath = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == fileScheme) {
            //如果是手机内容提供者共享资源，则需要调用内容提供者（URI）
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, proj, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider has no DATA column, which leaves
                    // filePath null for the fallback.
                    val columnIndex: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }

        // 如果 filePath 为空，尝试通过 FileProvider 解析真实路径
        if (filePath.isNullOrBlank()) {
            // Also reached when a content Uri had a blank DATA value, and for other schemes such
            // as http, which leave filePath null.
            filePath = getFPUriToPath(context, uri)
        }

        return filePath
    }

    /**
     * Scans the providers of every installed package for one whose authority equals the Uri's. If
     * that provider is FileProvider, the method reaches its path strategy by reflection and maps
     * the Uri back to a File. It returns "" when no match or call succeeds.
     */
    private fun getFPUriToPath(mContext: Context, uri: Uri): String {
        try {
            val packs =
                mContext.packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)
            if (packs != null) {
                val fileProviderClassName: String = FileProvider::class.java.name
                for (pack in packs) {
                    val providers = pack.providers
                    if (providers != null) {
                        for (provider in providers) {
                            if (uri.authority == provider.authority) {
                                // Compares the class name ignoring case, so a provider declared as
                                // a FileProvider subclass does not match.
                                if (provider.name.equals(fileProviderClassName, ignoreCase = true)) {
                                    val fileProviderClass = FileProvider::class.java
                                    try {
                                        val getPathStrategy = fileProviderClass.getDeclaredMethod(
                                            "getPathStrategy",
                                            Context::class.java,
                                            String::class.java
                                        )
                                        // Setting isAccessible lets the reflective call reach the
                                        // method even if it is not public.
                                        getPathStrategy.isAccessible = true
                                        // The null receiver means this call works only because
                                        // getPathStrategy is invoked as a static method.
                                        val pathStrategy: Any =
                                            getPathStrategy.invoke(null, mContext, uri.authority)
                                        if (pathStrategy != null) {
                                            // The nested class is looked up by its JVM binary
                                            // name, in the form Outer$Inner.
                                            val pathStrategyClass =
                                                Class.forName("${FileProvider::class.java.name}\$PathStrategy")
                                            val getFileForUri =
                                                pathStrategyClass.getDeclaredMethod(
                                                    "getFileForUri",
                                                    Uri::class.java
                                                )
                                            getFileForUri.isAccessible = true
                                            val file: Any =
                                                getFileForUri.invoke(pathStrategy, uri)
                                            // Only a File result yields a path; anything else
                                            // falls through to the break.
                                            if (file is File) {
                                                return file.absolutePath
                                            }
                                        }
                                    } catch (e: NoSuchMethodException) {
                                        e.printStackTrace()
                                    } catch (e: InvocationTargetException) {
                                        e.printStackTrace()
                                    } catch (e: IllegalAccessException) {
                                        e.printStackTrace()
                                    } catch (e: ClassNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                                // Stops at the first provider with a matching authority, whether
                                // or not it was a FileProvider or the reflection worked. The scan
                                // then continues with the next package.
                                break
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any other failure, including during the package scan, is printed and leads to "".
            e.printStackTrace()
        }
        return ""
    }
}
