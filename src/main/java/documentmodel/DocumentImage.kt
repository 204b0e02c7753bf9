package documentmodel

import documentfiles.DocumentFile
import java.io.File

/** One captured image and what it shows. */
data class DocumentImage(override val file: File, val side: DocumentSide) : DocumentFile
