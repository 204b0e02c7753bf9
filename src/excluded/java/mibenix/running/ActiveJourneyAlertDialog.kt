package mibenix.running

import android.os.Bundle
import android.view.View
import app.journey.navigation.NavigationDialog
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import app.view.doOnLayout
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

/**
 * Every row click, whatever the item, runs the confirm listener (if any) and then dismisses the
 * sheet.
 */
internal class ActiveJourneyAlertDialog : BaseOptionsBottomSheet<ActiveJourneyAlertDialog.ActiveJourneyAlertAction>(), NavigationDialog {

    private var confirmListener: (() -> Unit)? = null

    override fun onItemClicked(item: ActiveJourneyAlertAction) {
        confirmListener?.invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    internal companion object Factory {
        /**
         * The listener is held only in a field set here, so an instance not built through create
         * has none and a click just dismisses.
         */
        fun create(confirmListener: (() -> Unit)?): ActiveJourneyAlertDialog {
            return ActiveJourneyAlertDialog().apply {
                setConfirmListener(confirmListener)
            }
        }
    }

    override val titleRes: Int?
        get() = R.string.movo_active_journey_alert_title

    override val messageRes: Int?
        get() = R.string.asset_sharing_active_journey_alert_message

    override val messageColorRes: Int?
        get() = R.color.default_body_text_secondary

    override val imageRes: Int?
        get() = R.drawable.ic_asset_sharing_active_journey

    fun setConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }

    private fun setupRecyclerView() {
        // The single item is fixed, so nothing is loaded: the loader is hidden and the list shown
        // right away.
        hide(binding.loader)
        with(binding.recyclerView) {
            show(this)
            // Expanding and sizing the sheet waits for layout so the list's measured height is
            // known.
            doOnLayout {
                expandSheet()
                adjustSheetHeight()
            }
            this@ActiveJourneyAlertDialog.adapter.setItems(listOf(ActiveJourneyAlertAction()))
        }
    }

    internal class ActiveJourneyAlertAction : OptionItem {
        override val text: TextResource
            get() = TextResource(R.string.movo_active_journey_alert_action_message)
    }
}
