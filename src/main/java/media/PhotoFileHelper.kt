package media

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** The files that a web page's file and photo pickers go through, in the app's cache. */
object PhotoFileHelper {

    private const val DIRECTORY = "photos"

    /** A new, empty image file that the camera can write to, shared through the app's file provider. */
    fun createImageUri(context: Context): Uri {
        val file = File(directory(context), "photo_${System.currentTimeMillis()}.jpg").apply { createNewFile() }
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    /** A copy in the cache of what [uri] holds (a picked file or the photo taken), to hand to the page. */
    fun fileFromUri(context: Context, uri: Uri): File {
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "file_${System.currentTimeMillis()}"
        val file = File(directory(context), name)
        if (uri.scheme == "file" && uri.path == file.path) return file
        // The photo taken through createImageUri is that file already: copying it onto itself would empty it.
        if (uri.authority == "${context.packageName}.fileprovider" && file.exists()) return file
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    private fun directory(context: Context) = File(context.cacheDir, DIRECTORY).apply { mkdirs() }
}
