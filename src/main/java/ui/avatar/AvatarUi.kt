package ui.avatar

import android.graphics.Bitmap
import android.util.Base64
import user.TokenProvider
import java.io.ByteArrayOutputStream

/**
 * A profile photo picked on the device, sent with the profile as its avatar: the token is the
 * photo as a JPEG data URL (empty with no photo).
 */
data class AvatarUi(val bitmap: Bitmap?) : TokenProvider {
    override fun getToken(): String = bitmap?.let {
        val bytes = ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.JPEG, 85, out) }.toByteArray()
        "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }.orEmpty()
}
