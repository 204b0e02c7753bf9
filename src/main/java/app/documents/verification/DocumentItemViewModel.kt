package app.documents.verification

import app.documents.Document

/** A row of the documents list: a document, or a loading placeholder shown until they come. */
sealed class DocumentItemViewModel {
    data class ItemViewModel(val document: Document) : DocumentItemViewModel()

    object FooterItem : DocumentItemViewModel()
}
