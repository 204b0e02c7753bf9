/*
 * Keys local file data by its string form plus the file's last-modified time, so an edited file
 * gets a new key.
 */
package app.image.keyer

import app.image.ImageData
import app.image.path
import app.image.request.Options
import app.image.request.allowsFileKey
import app.image.util.isFile
import okio.Path.Companion.toPath

class FileKeyer : Keyer<ImageData> {

    override fun key(data: ImageData, options: Options): String? {
        // No key for non-file data or when the options forbid file keys.
        if (!data.isFile || !options.allowsFileKey) {
            return null
        }
        // A null path yields a null key. Otherwise the metadata lookup reads the file system.
        return data.path?.let { path ->
            val lastModifiedAt = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
            "$data-$lastModifiedAt"
        }
    }
}
