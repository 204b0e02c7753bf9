/*
 * A fragment that shows the state of a set of documents and is driven by DocumentsListPresenter
 * through the DocumentListView callbacks. Each callback shows, hides or fills views reached
 * through the view binding. User taps on list rows, buttons and the leave dialog are passed back
 * to the presenter. The adapter is created together with the fragment and is attached to the list
 * in onViewCreated, so presenter calls that refill the adapter need that step to have run before
 * the rows appear. One continue button is reused for both the error and retry states, and
 * whichever of those calls ran last decides what a tap does.
 */
package app.documents.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.documents.Document
import app.lifecycle2.InjectPresenter
import app.ui.ImageSource
import decoration.DrawableItemDecoration as DrawableDividerDecoration
import app.ui.hide
import app.ui.image.hideImage
import app.ui.image.showImage
import app.ui.show
import viewbinding.ViewBindingProperty
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.databinding.FragmentDocumentStateBinding
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import javax.inject.Inject
import presentation.base2.BaseFragment

class DocumentStateFragment : BaseFragment(), DocumentListView {

    override val layoutId = R.layout.fragment_document_state

    private val binding by ViewBindingProperty(this, FragmentDocumentStateBinding::bind)

    @InjectPresenter
    @Inject
    lateinit var presenter: DocumentsListPresenter

    /**
     * Row callbacks are bound here: a selected row goes to presenter.onDocumentSelected, and a
     * deleted row goes to presenter.trackDocumentSelected.
     */
    private val adapter = DocumentsAdapter(DocumentsRendererBuilder(
        ::onItemSelected,
        ::onItemDeleted
    ))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected presenter with the one returned by getPresenter(); the hard cast
        // throws a ClassCastException if that object is not a DocumentsListPresenter.
        presenter = getPresenter() as DocumentsListPresenter
    }

    /**
     * Returning true marks the back press as handled here, so the presenter's completion check
     * decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.checkDocumentsCompletion()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnBack.setOnClickListener(::onBackClicked)
            documentStateList.adapter = adapter

            // The !! throws if the divider drawable cannot be loaded for this context.
            val divider = ContextCompat.getDrawable(view.context, R.drawable.item_decorator)!!
            documentStateList.addItemDecoration(DrawableDividerDecoration(divider))
        }
    }

    private fun onItemSelected(document: Document) {
        presenter.onDocumentSelected(document)
    }

    private fun onItemDeleted(document: Document) {
        presenter.trackDocumentSelected(document)
    }

    private fun onBackClicked(view: View) {
        presenter.onRetryClicked()
    }

    override fun showLoading() {
        binding.btnBack.setImageResource(R.drawable.ic_back)
    }

    override fun setTitle(title: String) {
        binding.documentTypeTitle.text = title
    }

    override fun showSubtitle(subtitle: String) {
        binding.subtitle.text = subtitle
    }

    /**
     * A null resource hides the image; otherwise the resource is set first and the image is then
     * shown.
     */
    override fun showTitleRes(imageResId: Int?) {
        if (imageResId == null) {
            binding.documentTypeImage.hideImage()
        } else {
            binding.documentTypeImage.setImageResource(imageResId)
            binding.documentTypeImage.showImage()
        }
    }

    /**
     * Turns the shared continue button into a "continue" action, replacing any retry listener set
     * earlier by showRetry.
     */
    override fun showError() {
        binding.helpContainer.hide()

        binding.continueButton.show()
        binding.continueButton.setText(R.string.generic_continue)
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        presenter.onContinueClicked()
    }

    /**
     * Reuses the same button as showError, so this listener replaces the continue action.
     */
    override fun showRetry() {
        binding.helpContainer.hide()

        binding.continueButton.show()
        binding.continueButton.setText(R.string.general_retry)
        binding.continueButton.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        presenter.reload()
    }

    /**
     * Switches to a full error state: the list, help and title are hidden, and only the generic
     * error image and the given subtitle remain.
     */
    override fun showFooterSubtitle(subtitle: String) {
        binding.documentStateList.hide()
        binding.helpContainer.hide()

        showTitleRes(R.drawable.il_error_generic)
        binding.documentTypeImage.show()
        binding.documentTypeTitle.hide()

        binding.subtitle.text = subtitle
    }

    override fun showDocuments(documentList: List<Document>) {
        // Replaces all rows, including any loading placeholders, with one item per document in
        // input order.
        adapter.setItems(DocumentStateMapper.toDocumentItems(documentList))
    }

    override fun showEmpty() {
        binding.continueButton.hide()
    }

    override fun showAddButton() {
        binding.helpContainer.hide()

        binding.documentStateList.show()
        binding.documentTypeTitle.show()
        // The title and subtitle are put into their loading look until real text arrives through
        // setTitle and showSubtitle.
        binding.documentTypeTitle.showLoading()

        binding.subtitle.showLoading()
        // Two placeholder rows while the documents load
        val generatedItems = listOf(
            DocumentItemViewModel.FooterItem,
            DocumentItemViewModel.FooterItem
        )

        adapter.setItems(generatedItems)
    }

    override fun navigateBack() {
        binding.helpContainer.show()
        // The contact tap is routed to presenter.onAddDocumentClicked.
        binding.contact.setOnClickListener(::onHelpClicked)
    }

    private fun onHelpClicked(view: View) {
        presenter.onAddDocumentClicked()
    }

    /**
     * Builds a two-option leave confirmation: "come back" calls nothing on the presenter, while
     * "leave" calls navigateToSummary.
     */
    private fun showDialog() {
        val body = BottomSheetDialogConfiguration(
            title = getString(R.string.document_verification_popup_leave_confirmation_title),
            description = getString(R.string.document_verification_popup_leave_confirmation_subtitle),
            image = ImageSource.ResourceSource(R.drawable.ic_alert_yellow),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.document_verification_popup_leave_confirmation_button_comeback),
                    onClicked = ::onStayClicked
                ),
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.document_verification_popup_leave_confirmation_button_leave),
                    style = ButtonStyle.DESTRUCTIVE,
                    onClicked = ::onLeaveClicked
                )
            )
        )
        // If the host is not an AppCompatActivity, no dialog is shown; otherwise it is shown only
        // once the activity is resumed, on the UI thread, tagged with the class name.
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.runWhenResumed {
            appCompatActivity.runOnUiThread {
                DynamicBottomSheetFragment.newInstance(body)
                    .show(
                        appCompatActivity.supportFragmentManager,
                        DynamicBottomSheetFragment::class.java.name
                    )

            }
        }
    }

    private fun onStayClicked(itemId: String) {

    }

    private fun onLeaveClicked(itemId: String) {
        presenter.navigateToSummary()
    }

    /**
     * Shows only the leave confirmation dialog; no views are hidden here.
     */
    override fun hideContent() {
        showDialog()
    }

}
