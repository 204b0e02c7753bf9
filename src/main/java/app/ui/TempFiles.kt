package app.ui

import java.io.File

/** Captured images kept in the cache until they are uploaded. */
object TempFiles {
    fun write(bytes: ByteArray): File = File.createTempFile("capture", ".jpg").apply { writeBytes(bytes) }
}

fun ByteArray.toFile(): File = TempFiles.write(this)
