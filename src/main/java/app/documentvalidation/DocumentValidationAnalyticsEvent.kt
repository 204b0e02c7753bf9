/*
 * Defines the analytics events sent during document validation: each subclass fixes an event name
 * and builds its property map by joining small parameter maps from the companion. The document and
 * recognizer keys come from the DocumentNames mappings, the profile from DriveType's raw value and
 * the error from the ValidationPhase constant name, all passed through toLowerCaseValue. Maps are
 * joined with +, so a later map would overwrite an equal key from an earlier one, though the
 * helpers use distinct keys. DocumentScannerViewEvent alone builds its map directly, wrapping
 * values with AnalyticsValues.of and taking the recognizer from the caller.
 */
package app.documentvalidation

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.analytics3.toLowerCaseValue
import documentrecognition.DocumentRecognizer
import app.documents.DriveType
import app.documenttype.DocumentType
import app.view.AnalyticsValues

/**
 * Sealed, so every subclass is declared in this file; name and properties are passed unchanged to
 * AnalyticsEvent.
 */
internal sealed class DocumentValidationAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    /**
     * The helpers are private to the companion yet callable from the nested subclasses'
     * super-constructor arguments, since nested classes see the containing class's private
     * members.
     */
    companion object AnalyticsParams {
        /**
         * The recognizer is fixed to ZENRATRO here whatever the caller uses. Only
         * DocumentScannerViewEvent takes it as a parameter.
         */
        private fun documentParams(documentType: DocumentType): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            return mapOf(
                AnalyticsPropertyKey("document") to documentType.toDocumentTypeKey().toLowerCaseValue(),
                AnalyticsPropertyKey("document_recognizer") to DocumentRecognizer.ZENRATRO.toRecognizerKey().toLowerCaseValue(),
            )
        }

        /**
         * Uses the enum constant name, so renaming SCANNING or UPLOADING changes the reported
         * error value.
         */
        private fun errorParams(error: ValidationPhase): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            return mapOf(
                AnalyticsPropertyKey("error") to error.name.toLowerCaseValue(),
            )
        }

        private fun nextDocumentParams(nextDocumentType: DocumentType): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            return mapOf(
                AnalyticsPropertyKey("next_document") to nextDocumentType.toDocumentTypeKey().toLowerCaseValue(),
            )
        }

        /**
         * Reports DriveType.rawValue, not the enum constant name.
         */
        private fun profileParams(profile: DriveType): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            return mapOf(
                AnalyticsPropertyKey("profile") to profile.rawValue.toLowerCaseValue(),
            )
        }
    }

    class UploadViewEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_view",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    /**
     * Carries only the document and recognizer properties; unlike the other upload events it has
     * no profile.
     */
    class UploadBackTapEvent(documentType: DocumentType) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_back_tap",
        AnalyticsParams.documentParams(documentType),
    )

    class UploadStartEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_start",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    class UploadSuccessEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_success",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    class UploadErrorRetryTapEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_error_retry_tap",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    /**
     * The error property records which ValidationPhase failed, alongside document, recognizer and
     * profile.
     */
    class UploadErrorViewEvent(
        documentType: DocumentType,
        error: ValidationPhase,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_error_view",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.errorParams(error) + AnalyticsParams.profileParams(profile),
    )

    /**
     * The order of the joined maps does not matter here because next_document, profile and the
     * document keys never collide.
     */
    class UploadNextDocumentTapEvent(
        documentType: DocumentType,
        nextDocumentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_next_document_tap",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile) + AnalyticsParams.nextDocumentParams(
            nextDocumentType
        ),
    )

    class UploadListTapEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_list_tap",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    class UploadErrorSupportContactEvent(
        documentType: DocumentType,
        profile: DriveType,
    ) : DocumentValidationAnalyticsEvent(
        "app-document_validation_upload_error_support_contact",
        AnalyticsParams.documentParams(documentType) + AnalyticsParams.profileParams(profile),
    )

    /**
     * Unlike the other events, values go through AnalyticsValues.of rather than toLowerCaseValue,
     * there is no profile, and document_recognizer reflects the passed recognizer instead of the
     * fixed ZENRATRO.
     */
    class DocumentScannerViewEvent(
        documentType: DocumentType,
        documentRecognizer: DocumentRecognizer
    ) : DocumentValidationAnalyticsEvent(
        name = "app-document_validation_scanner_view",
        properties = mapOf(
            AnalyticsPropertyKey("document") to AnalyticsValues.of(documentType.toDocumentTypeKey()),
            AnalyticsPropertyKey("document_recognizer") to AnalyticsValues.of(documentRecognizer.toRecognizerKey()),
        )
    )
}
