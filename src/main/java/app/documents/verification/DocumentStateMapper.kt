/*
 * Maps a list of documents to adapter rows, wrapping each Document in its own ItemViewModel and
 * keeping the input order and size.
 */
package app.documents.verification

import app.documents.Document

object DocumentStateMapper {
    fun toDocumentItems(documents: List<Document>) = documents.toItemViewModels()

    private fun List<Document>.toItemViewModels(): List<DocumentItemViewModel.ItemViewModel> {
        return map { it.toItemViewModel() }
    }

    private fun Document.toItemViewModel(): DocumentItemViewModel.ItemViewModel {
        return DocumentItemViewModel.ItemViewModel(this)
    }
}
