/*
 * Runs a caller's block on a reader or writer opened for a file, closing it afterwards even when
 * the block throws.
 */
package app.storage

import java.io.File
import java.io.FileReader
import java.io.FileWriter

class FileTextAccess {
    fun readText(file: File, block: FileReader.() -> String): String =
        FileReader(file).use { reader ->
            reader.block()
        }

    fun writeText(file: File, block: FileWriter.() -> Unit) {
        return FileWriter(file).use { writer ->
            writer.block()
        }
    }
}
