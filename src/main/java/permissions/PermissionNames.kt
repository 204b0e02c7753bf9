package permissions

import android.Manifest
import android.os.Build

/** The permission that reading the device's screenshots needs on this Android version. */
object PermissionNames {
    fun storagePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
}
