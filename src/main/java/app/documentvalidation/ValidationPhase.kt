/*
 * Validation stages; their constant names become the error value in UploadErrorViewEvent.
 */
package app.documentvalidation

internal enum class ValidationPhase {
    SCANNING,
    UPLOADING
}
