/*
 * Reads an image file's width, height and MIME type without decoding its pixels, and returns the
 * filled options, or null if decoding throws.
 */
package app.glide

import android.graphics.BitmapFactory

object ImageSizeReader {

    fun readBounds(imgPath: String): BitmapFactory.Options? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        return try {
            BitmapFactory.decodeFile(imgPath, options)
            options
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
