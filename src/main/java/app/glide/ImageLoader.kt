/*
 * Wraps Glide to show images in an ImageView. loadInto starts an asynchronous request through
 * GlideAccess and writes the result into the view through a CustomViewTarget. loadDrawableByName
 * turns a resource name into a drawable id. downloadFile blocks until Glide has fetched a URL into
 * a file.
 */
package app.glide

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.symero.SymeRoApplication
import app.game.Analytics
import app.util.getDrawableIdentifier
import games.money.free.rewards.lucky.dice.R
import java.io.File
import java.util.concurrent.ExecutionException

object ImageLoader {

    @SuppressLint("CheckResult")
    @JvmStatic
    fun loadInto(imageView: ImageView, url: String?, placeholder: Drawable? = null, error: Drawable? = null) {
        // Placeholder and error drawables are applied only when given, and a null url is passed on
        // to Glide as is.
        val request = GlideAccess.withView(imageView).load(url)
        placeholder?.let {
            request.placeholder(it)
        }
        error?.let {
            request.error(it)
        }
        request.into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                Analytics.logInfo("onLoadFailed $errorDrawable", "app_glide_into")
                // The bitmap_load_state tag records whether a real image is showing: it is set
                // false on failure or clear, and true only in onResourceReady.
                imageView.setTag(R.id.bitmap_load_state, false)
                errorDrawable?.let {
                    imageView.setImageDrawable(it)
                }
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                Analytics.logInfo("onResourceCleared $placeholder", "app_glide_into")
                imageView.setTag(R.id.bitmap_load_state, false)
                placeholder?.let {
                    imageView.setImageDrawable(it)
                }
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                Analytics.logInfo("onResourceReady $resource", "app_glide_into")
                imageView.setTag(R.id.bitmap_load_state, true)
                imageView.setImageDrawable(resource)
            }

        })
    }

    @JvmStatic
    fun loadDrawableByName(imageView: ImageView, srcName: String?) {
        if (srcName == null || srcName.isBlank()) {
            return
        }
        // getIdentifier returns 0 when no drawable has this name.
        val r = imageView.context.getDrawableIdentifier(srcName)
        imageView.setImageResource(r)
    }

    /**
     * 下载文件, 在主线程调用会报错的.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun downloadFile(data: String?): File? {
        if (data == null || data.isBlank()) {
            return null
        }
        // Uses the application context, so the request is not tied to any screen's lifecycle.
        // get() waits for the download and rethrows a failure wrapped in ExecutionException.
        return GlideAccess.withContext(SymeRoApplication.instance).asFile()
            .load(data)
            .submit()
            .get()
    }
}
