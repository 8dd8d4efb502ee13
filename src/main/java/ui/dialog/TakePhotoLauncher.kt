/*
 * Drives a host PhotoPickerDialog kept in the caller's fragment manager under a fixed tag.
 * ensureHostFragment must run first: it adds the host, or re-adds it when found but detached, and
 * executes the transaction at once so a later lookup finds it. runPhotoAction then passes in the
 * compression and crop options and starts a capture or gallery pick.
 */
package ui.dialog

import androidx.lifecycle.LifecycleOwner
import app.util.getFragmentManager
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions

class TakePhotoLauncher : PictureSelector {

    override fun selectPictureByGallery(
        activityOrFragment: LifecycleOwner, compressConfig: CompressConfig?,
        isCrop: Boolean, cropOptions: CropOptions?,
    ) {
        runPhotoAction(false, activityOrFragment, compressConfig, isCrop, cropOptions)
    }

    override fun ensureHostFragment(activityOrFragment: LifecycleOwner) {
        activityOrFragment.getFragmentManager()?.apply {
            // The tag is the literal string shown, and the same tag is used by every lookup and
            // add in this class.
            val pickDotter = findFragmentByTag("javaClass") as? PhotoPickerDialog
            if (pickDotter == null) {
                beginTransaction().run {
                    add(PhotoPickerDialog.newInstance(), "javaClass")
                    commit()
                }
                executePendingTransactions()
            } else if (!pickDotter.isAdded) {
                beginTransaction().run {
                    add(pickDotter, "javaClass")
                    commit()
                }
                executePendingTransactions()
            }
        }
    }

    fun runPhotoAction(
        action: Boolean, activityOrFragment: LifecycleOwner,
        options: CompressConfig?,
        enableCrop: Boolean, cropOptions: CropOptions?,
    ) {
        activityOrFragment.getFragmentManager()?.apply {
            // The call does nothing if the host has not been added, which is why
            // ensureHostFragment must come first.
            val dotter = findFragmentByTag("javaClass") as? PhotoPickerDialog
                ?: return
            dotter.setOptions(options, enableCrop, cropOptions)
            // A true action picks from capture and false picks from gallery, and
            // selectPictureByGallery always passes false.
            if (action) {
                dotter.pickFromCapture()
            } else {
                dotter.pickFromGallery()
            }
        }
    }

}
