package com.zalvatix.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ViewUtils {

    private var imgPath = ""

    /**
     * Draws the view into a JPEG in the app's pictures folder; getImgPath then returns its path.
     * Returns false when the view has no size yet or the file cannot be written.
     */
    fun saveView(context: Context, view: View): Boolean {
        if (view.width <= 0 || view.height <= 0) return false
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val dir = context.getExternalFilesDir("share") ?: File(context.filesDir, "share")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "share_image.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            imgPath = file.absolutePath
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Path of the image the last saveView wrote, or "" before any.
     */
    fun getImgPath(): String = imgPath
}
