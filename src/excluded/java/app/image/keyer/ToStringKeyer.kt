/*
 * Always uses the data's toString as the key and never returns null.
 */
package app.image.keyer

import app.image.ImageData
import app.image.request.Options

class ToStringKeyer : Keyer<ImageData> {

    override fun key(data: ImageData, options: Options): String {
        return data.toString()
    }
}
