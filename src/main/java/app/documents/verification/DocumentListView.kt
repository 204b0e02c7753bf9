/*
 * Sets out the operations the document list screen offers: loading, error, retry, empty and
 * content display, title and subtitle text, showing documents, and back navigation.
 */
package app.documents.verification

import androidx.annotation.StringRes
import app.documents.Document
import app.documenttype.DocumentType
import presentation.base.StatefulScreen
import viewstate.UiState

interface DocumentListView : StatefulScreen {

    fun showLoading()

    fun showTitleRes(@StringRes resId: Int?)

    fun showError()

    fun showRetry()

    fun hideContent()

    fun showSubtitle(subtitle: String)

    fun showEmpty()

    fun showFooterSubtitle(subtitle: String)

    fun showAddButton()

    fun setTitle(title: String)

    fun showDocuments(documentList: List<Document>)

    fun navigateBack()

    /**
     * A UI state that carries the type of document to add next.
     */
    data class AddNextDocument(val documentType: DocumentType) : UiState
}
