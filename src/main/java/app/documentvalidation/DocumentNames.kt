/*
 * Maps each document type and recognizer to the fixed string key that the document validation
 * analytics events put into their properties.
 */
package app.documentvalidation

import documentrecognition.DocumentRecognizer
import app.documenttype.DocumentType

internal fun DocumentType.toDocumentTypeKey() = when (this) {
    DocumentType.ID -> "id"
    DocumentType.DRIVER_LICENCE -> "driving_license"
    DocumentType.SELFIE -> "selfie"
}

internal fun DocumentRecognizer.toRecognizerKey() = when (this) {
    DocumentRecognizer.ZENRATRO -> "zenratro"
}
