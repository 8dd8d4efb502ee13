/*
 * Declares an empty FileProvider subclass, kept by @Keep, adding no behavior.
 */
package com.symero.framework.fileprovider

import androidx.annotation.Keep
import androidx.core.content.FileProvider

@Keep
class TakephotoFileProvider : FileProvider() {

}
