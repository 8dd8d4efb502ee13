/*
 * A headless fragment runs runtime permission requests and routes each result to callbacks.
 * checkPermissions lets the caller fill a PermissionBlocks, stores it, then asks the system.
 * onRequestPermissionsResult later picks cancel, success or denial using that stored object. Only
 * one request object is kept, so a new call replaces the callbacks of any pending one.
 */
package app.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 前置定义Fragment 检测权限
 *
 */
class PermissionFragment : Fragment() {
    private var request: PermissionBlocks? = null


    /**
     * The listener runs before the request is sent, so the callbacks are in place when the result
     * arrives.
     */
    fun checkPermissions(permission: Array<String>, requestCode: Int, listener: (PermissionBlocks) -> Unit) {
        val blocks = PermissionBlocks()
        listener.invoke(blocks)
        request = blocks
        requestPermissions(permission, requestCode)
    }


    class PermissionBlocks {

        /**
         * Each callback starts as a no-op, so invoking an unset handler does nothing.
         */
        var deniedBlock: ((Array<String>, Int) -> Unit)? = { _, _ ->
            noOp()
        }
            private set

        var succeedBlock: ((Int) -> Unit)? = {}
            private set

        var cancelBlock: ((Int) -> Unit)? =
            { _ ->
                noOp()
            }
            private set

        var rationaleBlock: ((String) -> Unit)? = {}
            private set

        fun onCancel(cancelBlock: (Int) -> Unit) {
            this.cancelBlock = cancelBlock
        }

        fun onDenied(deniedBlock: (Array<String>, Int) -> Unit) {
            this.deniedBlock = deniedBlock
        }

        fun onSucceed(succeedBlock: (Int) -> Unit) {
            this.succeedBlock = succeedBlock
        }

        fun noOp() {
            // An operation with no side effect.
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the stored callbacks across configuration changes.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.isEmpty()) {
            // 请求被中断，没有返回任何权限
            request?.cancelBlock?.invoke(requestCode)
            return
        }
        //权限请求失败的集合
        val deniedList = ArrayList<String>()
        // Example: [CAMERA, LOCATION] with [GRANTED, DENIED] gives deniedList [LOCATION], so
        // deniedBlock receives that array and succeedBlock is skipped.
        for (i in grantResults.indices) {
            val grantResult = grantResults[i]
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i])
            }
        }
        if (deniedList.isEmpty()) {
            request?.succeedBlock?.invoke(requestCode)
        } else {
            request?.deniedBlock?.invoke(deniedList.toTypedArray(), requestCode)
            //shouldShowRequestPermissionRationale 第一次请求权限时，用户拒绝了，下一次：shouldShowRequestPermissionRationale()返回true
            //第二次请求权限时，用户拒绝了，并选择了“不在提示”按钮时：shouldShowRequestPermissionRationale()返回false
            // 第一次请求权限时，用户选择了“不在提示”，下一次：shouldShowRequestPermissionRationale()返回false
            deniedList.forEach {
                // Runs after deniedBlock, once for each denied permission that passes the
                // rationale check.
                if (shouldShowRequestPermissionRationale(it)) {
                    request?.rationaleBlock?.invoke(it)
                }
            }
        }
    }
}
