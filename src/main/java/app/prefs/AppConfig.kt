/*
 * A process-wide singleton of shared flags and constants; its values last only as long as the
 * process.
 */
package app.prefs

import android.Manifest
import android.os.Build

/** App-wide settings the screens share: permissions, storage state and the FileProvider authority. */
object AppConfig {
    /** Storage permission is needed only up to Android 9; the manifest asks for no more. */
    val requiredPermissions: Array<String> =
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf()

    /**
     * Starts false on every launch and is changed by any caller; nothing in this object resets it.
     */
    var isStorageReady = false

    /** The FileProvider declared in the manifest. */
    const val authority = "com.graphic.design.space.print.sticker.provider"

    private var permissionsRequested = false

    fun setPermissionsRequested(requested: Boolean) {
        permissionsRequested = requested
    }
}
