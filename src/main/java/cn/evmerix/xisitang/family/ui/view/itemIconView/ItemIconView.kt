/*
 * A FrameLayout that inflates item_icon_view into itself and offers setters for the image,
 * caption, image size and tip marker. Each setImg call builds one Glide request with defaultRes as
 * both placeholder and error image, optionally skips the caches or circle-crops, and then loads
 * the result into imImg.
 */
package cn.evmerix.xisitang.family.ui.view.itemIconView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalvatix.common.R
import kotlinx.android.synthetic.main.item_icon_view.view.*

class ItemIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.item_icon_view, this)
    }

    @JvmOverloads
    fun setImg(url: String?, isCircle: Boolean = false, isCache: Boolean = false, defaultRes: Int = R.mipmap.default_image) {
        val builder = Glide.with(context)
                .load(url)
                .placeholder(defaultRes)
                .dontAnimate()
                .error(defaultRes)
        // Caching is off by default: both memory and disk caches are skipped, so the URL is
        // fetched again on each call.
        if (!isCache) {
            builder.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        if (isCircle) {
            builder.circleCrop()
        }
        builder.into(imImg)
    }

    fun setText(str: CharSequence?) {
        // Null hides the caption, and any non-null text shows it, even an empty one.
        tvContent.visibility = if (str == null) View.GONE else View.VISIBLE
        tvContent.text = str
    }

    fun getText() = tvContent

    fun setImgWH(imgWith: Int, imgHeight: Int) {
        // The existing layout params are changed in place, and requestLayout then applies them.
        imImg.layoutParams.let {
            if (it.width != imgWith) {
                it.width = imgWith
            }
            if (it.height != imgHeight) {
                it.height = imgHeight
            }
        }
        imImg.requestLayout()
    }

    fun setTipStatus(b: Boolean) {
        viTip.visibility = if (b) View.VISIBLE else View.GONE
    }
}
