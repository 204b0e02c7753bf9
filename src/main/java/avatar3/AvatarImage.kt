/*
 * Avatar source: either a nullable URL string or a nullable bitmap.
 */
package avatar3

import android.graphics.Bitmap

sealed class AvatarImage {
    data class Url (
        val data: String?
    ): AvatarImage()

    data class BitmapImage (
        val data: Bitmap?
    ): AvatarImage()
}
