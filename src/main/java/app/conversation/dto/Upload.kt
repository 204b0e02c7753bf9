/*
 * Holds a file's URI, name, size and MIME type, without serialization annotations.
 */
package app.conversation.dto

data class Upload(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)
