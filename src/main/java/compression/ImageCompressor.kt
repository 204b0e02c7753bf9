package compression

import java.io.File

/** Makes a smaller JPEG copy of a photo for upload. */
interface ImageCompressor {
    fun compress(filePath: String): File
}
