/*
 * Sets up the two row types of the document list. The constructor builds the item renderer with
 * the add and item click callbacks plus a footer renderer and passes both to h. For each row, f
 * returns the renderer class matching its view model subtype, and these classes match the two
 * instances built in createRenderers.
 */
package app.documents.verification

import app.documents.Document

class DocumentsRendererBuilder(
        onAddClick: (Document) -> Unit = {},
        onItemClick: (Document) -> Unit = {}
) : db0.f<DocumentItemViewModel>() {

    init {
        h(createRenderers(onAddClick = onAddClick, onItemClick = onItemClick))
    }

    // With no else branch, this when compiles only because it covers every subtype; a new
    // DocumentItemViewModel subtype needs a branch here and an instance in createRenderers.
    override fun f(content: DocumentItemViewModel): Class<*> {
        return when (content) {
            is DocumentItemViewModel.ItemViewModel -> DocumentListAdapter::class.java
            is DocumentItemViewModel.FooterItem -> DocumentsFooterRenderer::class.java
        }
    }

    // The callbacks are only handed to the item renderer; the footer renderer takes none.
    fun createRenderers(
            onAddClick: (Document) -> Unit,
            onItemClick: (Document) -> Unit
    ): List<db0.e_2<out DocumentItemViewModel>> {
        return listOf(
            DocumentListAdapter(onAddClick, onItemClick),
            DocumentsFooterRenderer()
        )
    }
}
