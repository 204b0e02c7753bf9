/*
 * Describes each state of the validation screen as a ValidationScreenConfig subclass whose
 * constructor fills title, subtitle, flags, image or animation and button texts from the document
 * type. The private DocumentType extensions below pick a resource per type with exhaustive when
 * expressions, so adding a DocumentType constant fails to compile until each of them is extended.
 * Titles and subtitles are FormattedText resources whose format arguments come from
 * getDocumentNameRes. A ValidationScreen receives one config together with the button callbacks
 * through setScreenConfiguration.
 */
package app.documentvalidation

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.solvovo.passenger.android.R
import app.documenttype.DocumentType
import app.ui.FormattedResource as FormattedText
import app.ui.TextResource

sealed class ValidationScreenConfig(
    val title: TextResource,
    val subtitle: TextResource,
    val showProgressBar: Boolean,
    val showCloseButton: Boolean,
    @DrawableRes val image: Int?,
    @RawRes val animationRes: Int?,
    @StringRes val mainButtonText: Int?,
    @StringRes val secondaryButtonText: Int?,
) {

    /**
     * With a next document, the main button adds that document and the secondary button opens the
     * status list; without one, the main button opens the list and the secondary text is null.
     * E.g. ID with next SELFIE gives main add_selfie and secondary status list.
     */
    class VerifyingConfig(
        val documentType: DocumentType,
        val nextDocumentType: DocumentType?,
    ) : ValidationScreenConfig(
        title = documentType.getVerifyingTitle(nextDocumentType),
        subtitle = TextResource(R.string.document_validation_verifying_subtitle),
        showProgressBar = false,
        showCloseButton = false,
        image = null,
        animationRes = documentType.getLottieRes(),
        mainButtonText = nextDocumentType?.getAddDocumentButtonRes()
            ?: R.string.document_validation_verifying_status_list_button,
        secondaryButtonText = nextDocumentType?.let {
            /**
             * The lambda ignores its argument; it only makes the secondary text non-null when
             * nextDocumentType is non-null.
             */
            R.string.document_validation_verifying_status_list_button
        }
    )


    /**
     * Error state shows a static error image and the close button, with retry as the main action
     * and contacting support as the secondary one.
     */
    class UploadingErrorConfig(val documentType: DocumentType) : ValidationScreenConfig(
        title = documentType.getUploadingErrorTitle(),
        subtitle = TextResource(R.string.document_validation_uploading_error_subtitle),
        showProgressBar = false,
        showCloseButton = true,
        image = R.drawable.il_document_error,
        animationRes = null,
        mainButtonText = R.string.general_retry,
        secondaryButtonText = R.string.document_validation_uploading_error_contact_button
    )

    /**
     * No buttons while uploading; the progress bar is shown and the document illustration replaces
     * any animation.
     */
    class UploadingConfig(val documentType: DocumentType) :
        ValidationScreenConfig(
            title = documentType.getCapturingTitle(),
            subtitle = documentType.getUploadingSubtitle(),
            showProgressBar = true,
            showCloseButton = false,
            image = documentType.getDocumentImageRes(),
            animationRes = null,
            mainButtonText = null,
            secondaryButtonText = null
        )
}

/**
 * Called on nextDocumentType, so the label names the document the user is asked to add next, not
 * the current one.
 */
private fun DocumentType.getAddDocumentButtonRes() = when (this) {
    DocumentType.ID -> R.string.document_validation_verifying_add_drive_document_button
    DocumentType.DRIVER_LICENCE -> R.string.document_validation_verifying_add_drive_license_button
    DocumentType.SELFIE -> R.string.document_validation_verifying_add_selfie_button
}

private fun DocumentType.getLottieRes(): Int {
    return when (this) {
        DocumentType.ID -> R.raw.lottie_idcard
        DocumentType.DRIVER_LICENCE -> R.raw.lottie_driving_license
        DocumentType.SELFIE -> R.raw.lottie_selfie
    }
}

// Format arguments that fill the document name into the title and subtitle texts
private fun DocumentType.getDocumentNameRes(): Array<Int> {
    // ID and DRIVER_LICENCE share the generic document name, so their formatted titles read the
    // same; only SELFIE differs.
    return when (this) {
        DocumentType.ID,
        DocumentType.DRIVER_LICENCE -> arrayOf(R.string.generic_document)
        DocumentType.SELFIE -> arrayOf(R.string.generic_selfie)
    }
}

private fun DocumentType.getDocumentImageRes(): Int {
    return when (this) {
        DocumentType.ID -> R.drawable.il_dni
        DocumentType.DRIVER_LICENCE -> R.drawable.il_driving_license
        DocumentType.SELFIE -> R.drawable.il_selfie
    }
}

private fun DocumentType.getCapturingTitle(): TextResource {
    return TextResource(
        FormattedText(R.string.validation_capture_uploading_title, getDocumentNameRes())
    )
}

private fun DocumentType.getUploadingSubtitle() : TextResource {
    return TextResource(
        FormattedText(R.string.document_validation_uploading_subtitle, this.getDocumentNameRes())
    )
}

/**
 * A null next picks the plain verifying title; otherwise the selfie or document variant is chosen
 * by this type, not by next. E.g. DRIVER_LICENCE with next SELFIE uses the document title.
 */
private fun DocumentType.getVerifyingTitle(next: DocumentType?): TextResource {
    if (next == null) {
        return TextResource(
            FormattedText(R.string.validation_capture_verifying_title, getDocumentNameRes())
        )
    }
    return if (this == DocumentType.SELFIE) {
        TextResource(
            FormattedText(R.string.document_validation_verifying_selfie_title, getDocumentNameRes())
        )
    } else {
        TextResource(
            FormattedText(R.string.document_validation_verifying_document_title, getDocumentNameRes())
        )
    }
}

private fun DocumentType.getUploadingErrorTitle(): TextResource {
    return TextResource(
        FormattedText(R.string.document_validation_uploading_error_title, getDocumentNameRes())
    )
}
