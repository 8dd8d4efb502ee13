/*
 * Base dialog fragment that shows a title-less, transparent, full-screen dialog laid out into
 * short-edge display cutouts, unless a subclass opts out through skipWindowSetup. It skips show
 * when the fragment manager has saved state or is destroyed. When the view goes away, it hands any
 * IronSource banner in contentHolder to AdManager for destruction unless retainContent is set.
 * getListener finds a positive/negative callback on the parent fragment or the activity, and
 * checkDisplayCutout reports the activity window's cutout insets to onSafeInsetsChanged.
 */
package app.ui.base

import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.game.Analytics
import app.platform.AdManager
import com.ironsource.mediationsdk.IronSourceBannerLayout

open class BaseDialogFragment : DialogFragment() {
    var contentHolder: IronSourceBannerLayout? = null
    var retainContent: Boolean = false
    /**
     * Return true to leave the dialog window untouched: no title removal, fullscreen flags,
     * transparent background or cutout mode.
     */
    open fun skipWindowSetup(): Boolean {
        return false
    }
    
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing the show transaction after state is saved would throw IllegalStateException,
        // so the request is logged and dropped instead.
        if (manager.isStateSaved || manager.isDestroyed) {
            Analytics.logDebug("manager.isStateSaved || manager.isDestroyed = (" + manager.isStateSaved + " || " + manager.isDestroyed + ")")
            return
        }
        super.show(manager, tag)
    }
    
    fun showContainer() {
        // Does nothing before the fragment is attached or after it has been removed.
        if (!isAdded) return
        contentHolder?.visibility = FrameLayout.VISIBLE
    }
    
    interface SimpleDialogListener {
        fun onDialogPositive()
        fun onDialogNegative()
        
        object DialogListenerDefaults {
            @JvmStatic
            fun applyDefaults(listener: SimpleDialogListener): Unit {}
        }
    }
    
    fun getListener(): SimpleDialogListener? {
        return when {
            // When both the parent fragment and the activity implement the interface, the parent
            // fragment wins; the result is null when neither does.
            parentFragment is SimpleDialogListener -> parentFragment as SimpleDialogListener
            activity is SimpleDialogListener -> activity as SimpleDialogListener
            else -> null
        }
    }
    
    @TargetApi(Build.VERSION_CODES.P)
    fun checkDisplayCutout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        // Reads the activity's window rather than the dialog's, so the insets describe the host
        // screen.
        val activity: Activity = requireActivity()
        val window = activity.window
        val mDecorView = window.decorView
        mDecorView.post {
            val insets: WindowInsets? = mDecorView.rootWindowInsets
            if (insets != null) {
                val cutout: DisplayCutout? = insets.getDisplayCutout()
                if (cutout != null) {
                    Analytics.logInfo(
                        "SafeInset[ ${cutout.getSafeInsetLeft()}, ${cutout.getSafeInsetTop()}, ${cutout.getSafeInsetRight()}, ${cutout.getSafeInsetBottom()}]",
                        "nova_notch"
                    );
                    // Named arguments keep each inset on its own parameter despite the different
                    // order.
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
    
    /**
     * requestFeature must run before the dialog's content is set, which the fragment does as soon
     * as its view is created, before onActivityCreated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            if (!skipWindowSetup()) it.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Dialogs that opt out get only the default setup from super.
        if (skipWindowSetup()) {
            return super.onActivityCreated(savedInstanceState)
        }
        // From here the window is made full screen, transparent and match-parent in both
        // dimensions, with content allowed under short-edge cutouts.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        super.onActivityCreated(savedInstanceState)
        // A transparent background lets the dialog's own layout decide what shows over the
        // activity.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        try {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val dialogWindow = dialog?.window
        dialogWindow?.decorView?.run {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // Cutout mode needs API 28, and without a window there is nothing to adjust.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && dialogWindow != null) {
            val attrib = dialogWindow.attributes
            attrib.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            dialogWindow.attributes = attrib
        }
    }
    
    override fun onDestroyView() {
        // With retainContent true, the banner outlives this view; otherwise AdManager destroys it
        // before the view is torn down.
        if (!retainContent) {
            contentHolder?.let {
                AdManager.destroyBanner(it)
            }
        }
        super.onDestroyView()
    }
}
