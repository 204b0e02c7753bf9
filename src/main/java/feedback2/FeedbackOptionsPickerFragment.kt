/*
 * Shows a bottom sheet where the user toggles feedback options and then sends, cancels or skips.
 * Once the sheet is ready, it installs the option list adapter and the button listeners. The
 * presenter pushes state back through render, which sets the title and the items. Each tap on a
 * row goes to presenter.toggleOption. Send hands onSendClick to presenter.submitFeedback and then
 * dismisses the sheet.
 */
package feedback2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.binding.RatingFeedbackOptionsPickerFragmentBinding
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import rating.RatingDropdownElement
import rating.RatingDropdownElement.RatingDropdownOption
import viewbinding.ViewBindingProperty
import feedback2.RatingFeedbackPresenter as RatingFeedbackOptionsPickerPresenter

@Suppress("FragmentsRuleInspection")
class FeedbackOptionsPickerFragment : BottomSheetPresenterFragment(), RatingFeedbackView {

    /**
     * Assigned in onAttach from getPresenter(). The cast fails at runtime if the supplied
     * presenter is of another type.
     */
    @InjectPresenter
    lateinit var presenter: RatingFeedbackOptionsPickerPresenter

    /**
     * Must be set through Factory.create before the send button is tapped, otherwise reading it
     * throws.
     */
    lateinit var onSendClick: (rating: RatingDropdownElement) -> Unit
    private lateinit var adapter: FeedbackOptionsAdapter
    override val layoutResId: Int = R.layout.rating_feedback_options_picker_fragment

    val binding by ViewBindingProperty(this, RatingFeedbackOptionsPickerFragmentBinding::bind)
    fun createAdapter() = FeedbackOptionsAdapter(
        db0.f<RatingDropdownOption?>()
            .a(
                RatingDropdownOption::class.java,
                FeedbackOptionRenderer(::selectOption),
            )!!,
    )

    /**
     * The adapter and listeners are set up here, so render must not run before this point, because
     * render uses the adapter.
     */
    override fun onSheetReady() {
        super.onSheetReady()
        setupAdapter()
        setupClickListeners()
    }

    private fun onDialogShown(dialog: DialogInterface) {
        this.expandSheetNoCollapse()
    }

    private fun onCancelClicked(view: View) {
        presenter.trackFeedbackEvent()
        dismiss()
    }

    /**
     * Only records the close event. Unlike cancel and send, it leaves the sheet open.
     */
    private fun onSkipClicked(view: View) {
        presenter.trackFeedbackClosed()
    }

    private fun onSendClicked(view: View) {
        presenter.submitFeedback(onSendClick)
        dismiss()
    }

    fun setupClickListeners() = with(binding) {
        closeButton.setOnClickListener(::onCancelClicked)
        leaveAComment.setOnClickListener(::onSkipClicked)
        saveOptionsButton.setOnClickListener(::onSendClicked)
    }

    private fun selectOption(option: RatingDropdownOption) = presenter.toggleOption(option)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as RatingFeedbackOptionsPickerPresenter
    }

    /**
     * Back records the same event as the close button, then runs the default back handling.
     */
    override fun onBackPressed(): Boolean {
        presenter.trackFeedbackEvent()
        return super.onBackPressed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Expands the sheet as soon as the dialog is shown.
        dialog.setOnShowListener(::onDialogShown)

        return dialog
    }

    private fun setupAdapter() {
        adapter = createAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun render(ratingFeedback: RatingDropdownElement) {
        binding.title.text = ratingFeedback.getLabel(context!!)
        adapter.setItems(ratingFeedback.options)
    }

    companion object Factory {
        fun create(onSendClick: (rating: RatingDropdownElement) -> Unit): FeedbackOptionsPickerFragment {
            val feedbackOptionsPickerFragment = FeedbackOptionsPickerFragment()
            feedbackOptionsPickerFragment.onSendClick = onSendClick

            return feedbackOptionsPickerFragment
        }
    }
}
