/*
 * Attaches a tagged headless PermissionFragment to a fragment's child manager or an activity's
 * manager, and sends permission requests through it. ensureFragment must run first.
 * requestPermissionsOn only looks the fragment up by tag; when it is absent, it logs a debug event
 * and requests nothing. An owner that is neither a Fragment nor an AppCompatActivity fails the
 * cast.
 */
package app.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.game.Analytics
import androidx.lifecycle.LifecycleOwner

/**
 * 权限请求帮助类
 *
 */
object PermissionHelper {

    fun requestPermissionsOn(
        fragmentOrActivity: LifecycleOwner, permission: Array<String>, requestCode: Int,
        listener: (PermissionFragment.PermissionBlocks) -> Unit
    ) {
        val fragmentManager =
            if (fragmentOrActivity is Fragment) {
                fragmentOrActivity.childFragmentManager
            } else {
                (fragmentOrActivity as AppCompatActivity).supportFragmentManager
            }
        //隐藏fragment手动保持引用
        (fragmentManager.findFragmentByTag("CheckPermissionFragment") as? PermissionFragment)?.let {
            it.checkPermissions(permission, requestCode, listener)
        } ?: let {
            // 通过findFragmentByTag查找CheckPermissionFragment失败
            Analytics.logDebug("通过findFragmentByTag查找CheckPermissionFragment失败")
        }
    }


    //定义隐藏自定义Fragment 保持引用执行fragment化操作
    fun ensureFragment(fragmentOrActivity: LifecycleOwner) {
        val fragmentManager = if (fragmentOrActivity is Fragment) {
            fragmentOrActivity.childFragmentManager
        } else {
            (fragmentOrActivity as AppCompatActivity).supportFragmentManager
        }

        //隐藏fragment手动保持引用
        (fragmentManager.findFragmentByTag("CheckPermissionFragment") as? PermissionFragment)?.let { fragment ->
            if (!fragment.isAdded) {
                fragmentManager.beginTransaction().let {
                    it.add(fragment, "CheckPermissionFragment")
                    it.commit()
                    // Running pending transactions makes the fragment findable by tag right away
                    // for a following request.
                    fragmentManager.executePendingTransactions()
                }
            }
        } ?: let {
            // No tagged fragment exists yet, so a fresh one is created and added.
            PermissionFragment().let { fragment ->
                fragmentManager.beginTransaction().let {
                    it.add(fragment, "CheckPermissionFragment")
                    it.commit()
                    fragmentManager.executePendingTransactions()
                }
            }
        }
    }
}
