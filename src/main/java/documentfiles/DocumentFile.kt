package documentfiles

import java.io.File

/** A captured file to upload. */
interface DocumentFile {
    val file: File
}
