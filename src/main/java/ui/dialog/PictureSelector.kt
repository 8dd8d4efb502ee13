/*
 * Declares gallery picture selection with optional compression and cropping settings, and a call
 * that ensures a host fragment for a lifecycle owner.
 */
package ui.dialog

import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import androidx.lifecycle.LifecycleOwner

interface PictureSelector {
    fun selectPictureByGallery(visible: LifecycleOwner, config: CompressConfig? = null, isNeedCrop: Boolean = false, cropOptions: CropOptions? = null)

    fun ensureHostFragment(visible: LifecycleOwner)
}
