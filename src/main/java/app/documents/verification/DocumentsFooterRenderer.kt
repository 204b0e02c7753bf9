/*
 * Draws the footer row of the document list by inflating the loading item layout, and makes
 * clone() public by passing it to the superclass.
 */
package app.documents.verification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DocumentLoadingItemBinding
import presentation.base.ViewRendererBase

class DocumentsFooterRenderer : ViewRendererBase<DocumentItemViewModel.FooterItem>() {
    private lateinit var binding: DocumentLoadingItemBinding

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false for attachToParent returns the root without attaching it, so the caller
        // adds it to parent.
        binding = DocumentLoadingItemBinding.inflate(inflater, parent, false)
        return binding.root
    }
}
