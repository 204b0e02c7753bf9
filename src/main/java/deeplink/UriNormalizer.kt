package deeplink

import android.net.Uri

object UriNormalizer {
    fun normalize(uri: Uri): Uri {
        return if (needsNormalization(uri)) {
            // The third slash moves the former host into the path; every occurrence in the string
            // is replaced.
            Uri.parse(uri.toString().replace("cydaza://", "cydaza:///"))
        } else {
            uri
        }
    }

    fun needsNormalization(uri: Uri) = !uri.toString().startsWith("cydaza:///")
}
