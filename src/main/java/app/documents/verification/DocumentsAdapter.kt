/*
 * Gives document list rows an item id by hashing the document type's raw value, with stable ids
 * turned off.
 */
package app.documents.verification

import presentation.base.RendererAdapter

class DocumentsAdapter(rendererBuilder: db0.f<DocumentItemViewModel>) :
        RendererAdapter<DocumentItemViewModel>(rendererBuilder) {

    init {
        setHasStableIds(false)
    }

    override fun getItemId(position: Int): Long {
        val itemViewModel: DocumentItemViewModel.ItemViewModel? = e()[position] as? DocumentItemViewModel.ItemViewModel
        // Footer rows, or rows with no document or type, hash null, which gives 0, so they all
        // share id 0.
        return itemViewModel?.document?.type?.rawValue.hashCode().toLong()
    }
}
