/*
 * Plays a fixed list of raw image resources as a frame animation in an ImageView and hides the
 * view after the last frame. Construction reads every frame's raw bytes into memory. start then
 * decodes frames ahead of display as Deferreds kept in bitmapCache, keyed by frame index, and each
 * later decode reuses the bitmap of a frame already shown. All coroutines run in a MainScope that
 * release cancels.
 */
package app.ui.animation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import app.util.ioAsync
import app.util.launchWithTryCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

abstract class FrameAnimationHelper(initialImageView: ImageView?) : CoroutineScope {
    private val scope: CoroutineScope = MainScope()

    private var imageView: ImageView? = initialImageView

    /**
     * Computed on first access, which is the init check below, so getFrameResources runs during
     * construction and must not rely on subclass state that is set later.
     */
    private val framesLazy: IntArray by lazy {
        getFrameResources()
    }

    abstract fun getFrameResources(): IntArray

    private val frames: IntArray
        get() = framesLazy

    init {
        // An empty array is rejected here, before frameData is sized from it.
        if (frames.isEmpty()) {
            throw RuntimeException("FrameAnimationHelper need frame resource")
        }
    }

    /**
     * One slot of raw bytes per frame, filled by the next init block only when an ImageView was
     * given.
     */
    private val frameData = arrayOfNulls<ByteArray>(frames.size)
    private val bitmapCache = mutableMapOf<Int, Deferred<Bitmap?>>()

    /**
     * Number of frames decoded before playback starts, and how far decoding stays ahead of the
     * shown frame.
     */
    private val lookAhead: Int = 7
    private val decodeOptions = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inMutable = true
    }

    init {
        imageView?.let {
            // An IOException stops the reading, so the failing frame and all later frames keep
            // null data.
            if (frameData[0] == null) {
                val resources = it.resources
                try {
                    frames.forEachIndexed { index, frame ->
                        frameData[index] = resources.openRawResource(frame).use {
                            it.readBytes()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A non-negative cacheIndex waits for that cached Deferred and passes its bitmap as inBitmap,
     * so the new frame is decoded into the same memory; -1 allocates a fresh bitmap.
     */
    suspend fun decode(frameIndex: Int, cacheIndex: Int): Bitmap? {

        var bitmap : Bitmap? = null

        if (cacheIndex >= 0) {
            bitmap = bitmapCache[cacheIndex]?.await()
        }
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = decodeOptions.inPreferredConfig
            inMutable = decodeOptions.inMutable
            inBitmap = bitmap
        }

        val data = frameData[frameIndex]

        return  BitmapFactory.decodeByteArray(data, 0, data?.size ?: 0, options)
    }

    fun decodeAsync(frameIndex: Int, cacheIndex: Int): Deferred<Bitmap?> {
        return ioAsync {
           return@ioAsync decode(frameIndex,cacheIndex)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Once the scope is cancelled, start will not play again on this instance.
     */
    fun release() {
        imageView = null
        try {
            bitmapCache.clear()
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            cancel()
        }
    }

    fun start() {
        if (imageView == null) return
        launchWithTryCatch {
            // With 30 frames, frames 0 to 6 are decoded up front without reuse.
            for (i in 0 until min(lookAhead, frames.size)) {
                bitmapCache[i] = decodeAsync(i, -1)
            }
            if (imageView == null) return@launchWithTryCatch
            repeat(frames.size) { frameIndex ->
                imageView!!.setImageBitmap(bitmapCache[frameIndex]?.await())
                // Integer division gives 41 ms per frame, roughly 24 frames per second.
                delay(1000 / 24L)
                // Prepare next call to decode, reusing the previous frame's bitmap.
                val previousIndex = frameIndex - 1
                if (previousIndex >= 0) {
                    // Example: while frame 1 is shown, frame 0 is off screen, so frame 7 is
                    // decoded into frame 0's bitmap. Frame 0 itself schedules no decode.
                    val nextIndexToDecode = lookAhead + previousIndex
                    if (nextIndexToDecode < frames.size) {
                        bitmapCache[nextIndexToDecode] = decodeAsync(nextIndexToDecode, previousIndex)
                    }
                }
            }

            imageView?.visibility = View.INVISIBLE

        }
    }
}
