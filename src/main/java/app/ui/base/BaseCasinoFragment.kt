/*
 * Base fragment that is its own main-thread coroutine scope, cancelled in onDestroy. It offers a
 * pluggable back-press handler that falls back to finishing the host activity. checkDisplayCutout
 * reads the window's cutout after layout, logs its safe insets and bounding rectangles to
 * Analytics, and passes the insets to the onSafeInsetsChanged hook for subclasses.
 */
package app.ui.base

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.game.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

open class BaseCasinoFragment : Fragment(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    
    private val coroutineScope: CoroutineScope = MainScope()
    var backPressEnabled: Boolean = false
    /**
     * Created on first use, so every registerBackPressHandler call shares this one callback
     * instance.
     */
    val backPressCallback: BackPressCallback by lazy { BackPressCallback() }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPressEnabled = true
    }
    
    override fun onDestroy() {
        // Cancelling before super ends the fragment's coroutines before the rest of teardown runs.
        coroutineScope.cancel()
        super.onDestroy()
    }
    
    inner class BackPressCallback : OnBackPressedCallback(
        true // default to enabled
    ) {
        var handler: (() -> Boolean)? = null
        override fun handleOnBackPressed() {
            // A null handler and a false result both count as unhandled, so the activity finishes;
            // only true keeps it open.
            if (!(handler?.invoke() ?: false)) {
                activity?.finish()
            }
        }
    }
    
    fun registerBackPressHandler(onBackpressed: () -> Boolean) {
        backPressCallback.handler = onBackpressed
        // Registered with this fragment as lifecycle owner, so the dispatcher uses the callback
        // only while the fragment is at least started and removes it on destroy.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }
    
    @TargetApi(Build.VERSION_CODES.P)
    fun checkDisplayCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val activity: Activity = requireActivity()
        val window = activity.window
        val mDecorView = window.decorView
        // Posted so it runs after the decor view is attached; before that, rootWindowInsets is
        // null and nothing is reported.
        mDecorView.post {
            val insets: WindowInsets? = mDecorView.rootWindowInsets
            if (insets != null) {
                val cutout: DisplayCutout? = insets.getDisplayCutout()
                if (cutout != null) {
                    Analytics.logInfo(
                        "SafeInset[ ${cutout.getSafeInsetLeft()}, ${cutout.getSafeInsetTop()}, ${cutout.getSafeInsetRight()}, ${cutout.getSafeInsetBottom()}]",
                        "nova_notch"
                    );
                    // Named arguments map each inset to its own parameter even though the order
                    // here differs from the signature.
                    onSafeInsetsChanged(
                        right = cutout.getSafeInsetRight(),
                        top = cutout.getSafeInsetTop(),
                        left = cutout.getSafeInsetLeft(),
                        bottom = cutout.getSafeInsetBottom()
                    );
                    val rects: List<Rect> = cutout.getBoundingRects();
                    if (rects.isEmpty()) {
                        Analytics.logInfo("not notch", "nova_notch");
                    } else {
                        Analytics.logInfo("size: ${rects.size}", "nova_notch");
                        for (rect in rects) {
                            Analytics.logInfo("notch area：$rect", "nova_notch");
                        }
                    }
                }
            }
        }
    }
    
    open fun onSafeInsetsChanged(left: Int, top: Int, right: Int, bottom: Int): Unit {
    
    }
}
