/*
 * Bundles an author, metadata and upload into one immutable value object.
 */
package app.conversation.dto

data class UploadFileDto (
    val author: Author,
    val metadata: Metadata,
    val upload: Upload,
)
