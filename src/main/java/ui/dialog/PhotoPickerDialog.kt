/*
 * A fragment that runs photo capture and gallery picking through the TakePhoto library and passes
 * results to a TakePhoto.TakeResultListener on its parent fragment or activity. Compression, crop
 * options and a crop flag travel in the arguments: setOptions or the Factory write them, and
 * onCreate copies them into fields, with unset fields falling back to lazy defaults. The TakePhoto
 * instance is built on first use and wrapped by TakePhotoInvocationHandler, so permission checks
 * reach invoke. invoke keeps a waiting request in pendingInvokeParam until
 * onRequestPermissionsResult completes it, and activity results and saved state are forwarded to
 * the same instance.
 */
package ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.game.Analytics
import app.ui.base.BaseCasinoFragment
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.symero.SymeRoApplication

class PhotoPickerDialog : BaseCasinoFragment(), InvokeListener {

    private var photoUri: Uri? = null
    private var compressConfig: CompressConfig? = null
    private var cropOptions: CropOptions? = null
    private var cropEnable = false

    private var takePhoto: TakePhoto? = null
    private var pendingInvokeParam: InvokeParam? = null

    /**
     * The parent fragment wins over the activity. The result is null when neither implements the
     * listener.
     */
    private fun getResultListener(): TakePhoto.TakeResultListener? {
        val fragment = parentFragment
        return when {
            fragment is TakePhoto.TakeResultListener -> {
                return fragment
            }

            activity is TakePhoto.TakeResultListener -> {
                return activity as TakePhoto.TakeResultListener
            }

            else -> {
                return null
            }
        }
    }

    /**
     * The listener is checked on every call, so even an already built instance is withheld (null
     * is returned and a warning logged) while no listener is reachable. The first successful call
     * builds the proxied instance and caches it.
     */
    private fun getTakePhoto(): TakePhoto? {
        val resultListener = getResultListener()
        if (resultListener == null) {
            Analytics.logWarning(message = "请检查是否设置photoResultListener")
            return null
        }
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(
                TakePhotoImpl(this, resultListener)
            ) as TakePhoto
        }
        return takePhoto
    }

    /**
     * Lazy, so createPhotoUri runs only the first time a pick needs a URI and no photoUri is set.
     */
    val defaultPhotoUri by lazy {
        SymeRoApplication.instance.createPhotoUri()
    }
    val defaultCompressConfig by lazy {
        CompressConfig.ofDefaultConfig()
    }
    val defaultCropOptions by lazy {
        CropOptions.Builder()
            .setAspectX(1)
            .setAspectY(1)
            .create()
    }

    fun pickFromCapture() {
        val p = getTakePhoto()
        if (p != null) {
            p.onEnableCompress(compressConfig ?: defaultCompressConfig, true)
            if (cropEnable) {
                p.onPickFromCaptureWithCrop(photoUri ?: defaultPhotoUri, cropOptions ?: defaultCropOptions)
            } else {
                p.onPickFromCapture(photoUri ?: defaultPhotoUri)
            }
        }
    }

    fun pickFromGallery() {
        val p = getTakePhoto()
        if (p != null) {
            p.onEnableCompress(compressConfig ?: defaultCompressConfig, true)
            if (cropEnable) {
                p.onPickFromGalleryWithCrop(photoUri ?: defaultPhotoUri, cropOptions ?: defaultCropOptions)
            } else {
                // Gallery picking without crop passes no URI, so neither photoUri nor
                // defaultPhotoUri is used on this path.
                p.onPickFromGallery()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // onCreate is the only place the arguments are read, so a setOptions call made after
            // onCreate has no effect until the fragment is recreated. Because of as?, a missing or
            // wrongly typed value leaves the field null, and the lazy default is used.
            compressConfig = bundle.getSerializable("KEY_CONFIG") as? CompressConfig
            cropOptions = bundle.getSerializable("KEY_CROP_OPTIONS") as? CropOptions
            cropEnable = bundle.getBoolean("KEY_CROP_ENABLE", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This call may build takePhoto for the first time if a listener is reachable.
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        // WAIT means a permission request is still in progress. The param is kept so that
        // onRequestPermissionsResult can resume the original call once the user answers.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.pendingInvokeParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val resultListener = getResultListener()
        val param = pendingInvokeParam
        // If either the listener or the pending param is missing, the permission result is
        // ignored.
        if (resultListener != null && param != null) {
            val act = activity
            if (act != null) {
                PermissionManager.handlePermissionsResult(
                    act, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), param,
                    resultListener
                )
            }
        }
    }

    /**
     * Passing null for compressConfig or options keeps whatever is already in the arguments, while
     * the crop flag is always overwritten. For example, after newInstance, setOptions(null, false,
     * null) keeps the 256-pixel compress config and the 1:1 crop options but turns cropping off.
     */
    fun setOptions(compressConfig: CompressConfig?, cropEnable: Boolean, options: CropOptions?) {
        arguments.let {
            if (it == null) {
                val bundle = Bundle()
                Factory.putArgs(bundle, compressConfig, cropEnable, options)
                arguments = bundle
            } else {
                Factory.putArgs(it, compressConfig, cropEnable, options)
            }
        }
    }

    companion object Factory {

        fun putDefaultArgs(bundle: Bundle) {
            bundle.putBoolean("KEY_CROP_ENABLE", true)
            // Cropping is enabled with a 1:1 aspect ratio, and setWithOwnCrop(true) is passed to
            // the crop options builder.
            bundle.putSerializable("KEY_CROP_OPTIONS", CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create())
            // The max size is 32 * 1024 = 32768, and the max pixel value is 256.
            bundle.putSerializable("KEY_CONFIG", CompressConfig.Builder().setMaxSize(32 * 1024).setMaxPixel(256).create())
        }

        fun putArgs(
            outBundle: Bundle, compressConfig: CompressConfig?,
            cropEnable: Boolean, cropOptions: CropOptions?
        ) {
            if (compressConfig != null) {
                outBundle.putSerializable("KEY_CONFIG", compressConfig)
            }
            outBundle.putBoolean("KEY_CROP_ENABLE", cropEnable)
            if (cropOptions != null) {
                outBundle.putSerializable("KEY_CROP_OPTIONS", cropOptions)
            }
        }

        /**
         * All three keys are written, so instances from this factory never fall back to
         * defaultCompressConfig or defaultCropOptions unless setOptions is used later.
         */
        fun newInstance(): PhotoPickerDialog {
            val photoPickerDialog = PhotoPickerDialog()
            val bundle = Bundle()
            putDefaultArgs(bundle)
            photoPickerDialog.arguments = bundle
            return photoPickerDialog
        }


    }

}
