/*
 * Describes an image as a drawable resource id or a URL.
 */
package section

import androidx.annotation.IdRes

data class ImageResource(@IdRes val idRes: Int? = null,
                         val imageURL: String? = null)
