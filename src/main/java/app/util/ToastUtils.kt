/*
 * Extension helpers for resolving a context or fragment manager, inflating layouts, showing
 * dialogs and toasts, starting activities and turning a map into a Bundle. The LifecycleOwner
 * helpers branch on whether the owner is an activity or a Fragment, and give null or do nothing
 * for any other owner.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ActivityRef
import androidx.lifecycle.LifecycleOwner

/**
 * A Fragment that is not attached yields a null activity.
 */
val LifecycleOwner.context: Context?
    get() {
        if (this is FragmentActivity) {
            return this
        }
        if (this is Fragment) {
            return this.activity
        }
        return null
    }

fun Context.getDrawableIdentifier(name: String): Int {
    return resources.getIdentifier(name, "drawable", packageName)
}


/**
 * A Fragment returns its child manager, so dialogs shown from it are nested under that fragment.
 */
fun LifecycleOwner.getFragmentManager(): FragmentManager? {
    if (this is FragmentActivity) {
        return this.supportFragmentManager
    }
    if (this is Fragment) {
        return this.childFragmentManager
    }
    return null
}

val LifecycleOwner.karmaBaseActivity: ActivityRef?
    get() {
        // Null when there is no context or the activity does not implement ActivityRef.
        return this.context as? ActivityRef
    }

/**
 * With attachRoot false the parent only supplies layout params, and the caller adds the view.
 */
fun ViewGroup.inflate(layoutId: Int, attachRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachRoot)
}

fun <T : ViewDataBinding> ViewGroup.inflateByDataBind(layoutId: Int, attachRoot: Boolean = false): T {
    return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, attachRoot)
}

fun RecyclerView.ViewHolder.isAviable(): Boolean {
    // adapterPosition is NO_POSITION (-1) once the holder is no longer bound to an item.
    return adapterPosition >= 0
}

/**
 * 显示对话框，并立即执行挂起的事务。
 */
inline fun <T : DialogFragment> LifecycleOwner.showDialogFragment(fm: Class<T>) {
    this.getFragmentManager()?.apply {
        // newInstance needs a public no-argument constructor, and the class name serves as the
        // fragment tag. Executing pending transactions adds the dialog at once.
        val dialog = fm.newInstance()
        dialog.show(this, fm.name)
        this.executePendingTransactions()
    }
}

fun Context.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Null or blank text shows nothing.
    if (sequence.isNullOrBlank()) {
        return
    }
    Toast.makeText(this, sequence, duration).show()
}

fun View.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    this.context.showToast(sequence, duration)
}

fun Fragment.showToast(sequence: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A Fragment without an activity shows nothing.
    this.activity?.showToast(sequence, duration)
}

fun LifecycleOwner.startActivity(intent: Intent) {
    if (this is Fragment) {
        this.startActivity(intent)
        return
    }
    if (this is FragmentActivity) {
        this.startActivity(intent)
        return
    }
}

/**
 * 打开activity的extension方法。
 */
fun LifecycleOwner.startActivityForResult(intent: Intent, requestCode: Int, options: Bundle? = null) {
    if (this is Fragment) {
        this.startActivityForResult(intent, requestCode, options)
        return
    }
    // Unlike startActivity above, any Activity is accepted here, not only a FragmentActivity.
    if (this is Activity) {
        this.startActivityForResult(intent, requestCode, options)
        return
    }
}

fun Map<String, Any>.toSimpleBunld(): Bundle {
    val bundle = Bundle()
    for ((key, value) in this) {
        // Only the listed types are copied and others are silently dropped. For example, mapOf("a"
        // to 1, "b" to 2.toShort()) yields a Bundle holding only a.
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is Char -> bundle.putChar(key, value)
            is Byte -> bundle.putByte(key, value)
        }
    }
    return bundle
}
