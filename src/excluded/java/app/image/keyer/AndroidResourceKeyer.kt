/*
 * Keys android.resource data by its string form plus the current night mode, so light and dark
 * themes get different keys.
 */
package app.image.keyer

import android.content.ContentResolver
import app.image.ImageData
import app.image.request.Options
import app.image.util.nightMode

class AndroidResourceKeyer : Keyer<ImageData> {

    override fun key(data: ImageData, options: Options): String? {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val nightMode = options.context.resources.configuration.nightMode
            return "$data:$nightMode"
        }
        // Any other scheme gets no key from this keyer.
        return null
    }
}
