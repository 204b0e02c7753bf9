/*
 * Shows one document row in the validation list: the name, the subtitle, an icon chosen by
 * document type and state, and a state-dependent mix of text colour, progress, check mark and add
 * or retry button. createView inflates the binding and bindData then reads it, so createView must
 * run first for every instance. Taps on the row or the button pass the row's document to the
 * callbacks given at construction.
 */
package app.documents.verification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.DocumentStateItemBinding
import app.documents.Document
import app.documents.Document.DocumentState
import app.documents.Document.DocumentState.ABOUT_TO_EXPIRE
import app.documents.Document.DocumentState.EXPIRED
import app.documents.Document.DocumentState.PENDING
import app.documents.Document.DocumentState.REJECTED
import app.documents.Document.DocumentState.VALIDATED
import app.documents.Document.DocumentState.VALIDATING
import app.documenttype.DocumentType
import app.ui.hide
import app.ui.show
import app.viewholder.BaseViewHolder
import com.solvovo.passenger.android.R

/**
 * Both callbacks default to doing nothing, so a caller that omits one gets taps that are ignored.
 */
internal class DocumentListAdapter(
    val onAddClick: (Document) -> Unit = { },
    val onItemClick: (Document) -> Unit = { },
) : BaseViewHolder<DocumentItemViewModel.ItemViewModel>() {

    // Set only in createView; reading it in bindData before inflation throws, since lateinit has
    // no value yet.
    private lateinit var binding: DocumentStateItemBinding

    override fun onViewCreated(rootView: View?) { }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = DocumentStateItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindData() = with(binding) {
        val context = view.context
        documentName.text = item.document.title
        documentState.text = item.document.subtitle
        // The listener reads item when tapped, not when bound, so after a rebind the callback gets
        // the document that is bound at that moment.
        addDocumentButton.setOnClickListener { onAddClick.invoke(item.document) }
        layout.setOnClickListener { onItemClick.invoke(item.document) }

        // The icon depends on both type and state, for example DRIVER_LICENCE with REJECTED gives
        // the red driver licence drawable.
        when (item.document.type) {
            DocumentType.ID -> documentImage.setImageResource(idIcon(item.document.state))
            DocumentType.DRIVER_LICENCE -> documentImage.setImageResource(driverLicenseIcon(item.document.state))
            DocumentType.SELFIE -> documentImage.setImageResource(selfieIcon(item.document.state))
        }

        // Every branch sets the visibility of the button, the progress and the check, so a reused
        // view keeps nothing from its previous state.
        when (item.document.state) {
            PENDING -> {
                documentState.setTextColor(ContextCompat.getColor(context, R.color.default_body_text_disabled))
                verifyingProgress.hide()
                verifiedCheck.hide()
                addDocumentButton.show()
                // The button label is set only in branches that show the button: PENDING and
                // EXPIRED read add, REJECTED reads retry.
                addDocumentButton.text = context.getString(R.string.labels_add)
            }
            VALIDATING -> {
                documentState.setTextColor(ContextCompat.getColor(context, R.color.default_action_featured))
                addDocumentButton.hide()
                verifyingProgress.show()
                verifiedCheck.hide()
            }
            // ABOUT_TO_EXPIRE shares the positive colour and check with VALIDATED, yet the icon
            // helpers give it the grey drawable, not the green one.
            VALIDATED, ABOUT_TO_EXPIRE -> {
                documentState.setTextColor(ContextCompat.getColor(context, R.color.default_action_positive))
                addDocumentButton.hide()
                verifyingProgress.hide()
                verifiedCheck.show()
            }
            REJECTED -> {
                documentState.setTextColor(ContextCompat.getColor(context, R.color.default_action_negative))
                addDocumentButton.show()
                verifyingProgress.hide()
                verifiedCheck.hide()
                addDocumentButton.text = context.getString(R.string.general_retry)
            }
            EXPIRED -> {
                documentState.setTextColor(ContextCompat.getColor(context, R.color.default_action_negative))
                addDocumentButton.show()
                verifyingProgress.hide()
                verifiedCheck.hide()
                addDocumentButton.text = context.getString(R.string.labels_add)
            }
        }
    }

    override fun onViewRecycled(rootView: View?) { }

    @DrawableRes
    private fun driverLicenseIcon(documentState: DocumentState): Int {
        // All three icon helpers share one mapping: grey for PENDING, VALIDATING and
        // ABOUT_TO_EXPIRE, green only for VALIDATED, red for REJECTED and EXPIRED.
        return when (documentState) {
            PENDING, VALIDATING, ABOUT_TO_EXPIRE -> R.drawable.ic_document_driver_license_grey
            VALIDATED -> R.drawable.ic_document_driver_license_green
            REJECTED, EXPIRED -> R.drawable.ic_document_driver_license_red
        }
    }

    @DrawableRes
    private fun idIcon(documentState: DocumentState): Int {
        return when (documentState) {
            PENDING, VALIDATING, ABOUT_TO_EXPIRE -> R.drawable.ic_document_id_grey
            VALIDATED -> R.drawable.ic_document_id_green
            REJECTED, EXPIRED -> R.drawable.ic_document_id_red
        }
    }

    @DrawableRes
    private fun selfieIcon(documentState: DocumentState): Int {
        return when (documentState) {
            PENDING, VALIDATING, ABOUT_TO_EXPIRE -> R.drawable.ic_document_selfie_grey
            VALIDATED -> R.drawable.ic_document_selfie_green
            REJECTED, EXPIRED -> R.drawable.ic_document_selfie_red
        }
    }
}
