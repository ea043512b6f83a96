/*
 * Supplies the Platform name as Android plus the device SDK level.
 */
package org.solvarix.dress

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
