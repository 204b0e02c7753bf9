/*
 * Bottom sheet that lists the cancel reasons for a journey and reports either the chosen reason or
 * a plain close. newInstance sets the journey state, callbacks and flag on the instance, onAttach
 * fetches the presenter, and onViewCreated asks it for reasons, which come back through
 * showReasons. Choosing a reason goes through the presenter and ends in showSelectedReason.
 * Cancelling tracks a no-answer event and closes through dismissSheet. Dismissal is blocked, and
 * the sheet is built as not cancelable.
 */
package app.rallelio

import android.content.Context
import android.os.Bundle
import android.view.View
import app.journey.navigation.Dialog
import app.journey.state3.QuaneVan
import app.lifecycle2.InjectPresenter
import app.ui.hide
import app.ui.show
import app.view.onPreDraw
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet

class RalleLioReasonSheet : BaseOptionsBottomSheet<RalleLioReasonUI>(),
        RalleLioReasonView, Dialog {

    @InjectPresenter
    lateinit var presenter: RalleLioReasonPresenter
    private lateinit var quaneVanUI: QuaneVan
    private var onDismiss: () -> Unit = {}
    private var onSelectedReason: (RalleLioReasonUI) -> Unit = {}
    /**
     * This flag is passed to the presenter as the reserve flag and ends up in the is_pre_journey
     * analytics property.
     */
    private var isPrevJourney: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissBlocked(true)
        // quaneVanUI is lateinit and must be set by newInstance before the view is created, or
        // this access throws.
        presenter.loadCancelReasons(quaneVanUI.journeyId)
        // Cancelling tracks a no-answer event before closing, and it notifies onDismiss rather
        // than onSelectedReason.
        setOnCancelListener { confirmCancel() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated in the fragment lifecycle, so the presenter is
        // assigned before loadCancelReasons is called.
        presenter = getPresenter() as RalleLioReasonPresenter
    }

    override fun getTitleRes(): Int? {
        // Reserved journeys get their own title, and all other journeys get the default one.
        if (quaneVanUI.isReserved) {
            return R.string.rider_cancel_reasons_reserve_dialog_title
        }
        return R.string.rider_cancel_reasons_dialog_title
    }

    override fun getMessageRes() = R.string.rider_cancel_reasons_dialog_subtitle_v2
    override fun getImageRes(): Int? = null
    override fun getCancelTextRes() = R.string.close
    override fun hasInverseCancel() = true

    override fun onItemSelected(item: RalleLioReasonUI) {
        presenter.sendCancelReason(item, quaneVanUI, isPrevJourney)
    }

    override fun showReasons(reasons: List<RalleLioReasonUI>) {
        displayReasons(reasons)
    }

    fun displayReasons(reasons: List<RalleLioReasonUI>) {
        binding.loader.hide()
        binding.recyclerView.show()
        // Sheet expansion and behaviour setup wait for the next pre-draw of the list, after the
        // list has been made visible.
        binding.recyclerView.onPreDraw {
            onRetryClicked()
        }
        adapter.setItems(reasons)
        adapter.notifyDataSetChanged()
    }

    /**
     * This is reached once a send ends with any outcome, and the callback receives the item that
     * was tapped.
     */
    override fun showSelectedReason(selectedReason: RalleLioReasonUI) {
        onSelectedReason(selectedReason)
        dismiss()
    }

    private fun confirmCancel() {
        presenter.trackNoAnswerCancel(quaneVanUI, isPrevJourney)
        dismissSheet()
    }

    private fun onRetryClicked() {
        expandSheet()
        setupBehaviors()
    }

    /**
     * Unlike showSelectedReason, this path calls the onDismiss callback before dismissing.
     */
    fun dismissSheet() {
        onDismiss()
        dismiss()
    }

    companion object {
        /**
         * State and callbacks are assigned straight onto the new instance, so a sheet built with
         * the plain constructor has no quaneVanUI.
         */
        fun newInstance(state: QuaneVan, onDismiss: () -> Unit, onSelectedReason: (RalleLioReasonUI) -> Unit, isPrevJourney: Boolean): RalleLioReasonSheet {
            val sheet = RalleLioReasonSheet()
            sheet.quaneVanUI = state
            sheet.onDismiss = onDismiss
            sheet.onSelectedReason = onSelectedReason
            sheet.isCancelable = false
            sheet.isPrevJourney = isPrevJourney

            return sheet
        }
    }
}
