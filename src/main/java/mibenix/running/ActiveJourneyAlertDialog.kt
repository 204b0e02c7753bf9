/*
 * Shows a bottom sheet that warns about an active journey, with a title, a message in a secondary
 * colour, an image and one action row, all drawn from the resource getters the base sheet reads.
 * The factory stores an optional confirm callback. Once the view exists, the loader is hidden and
 * the list is shown, expanded after layout and filled with its single action. Picking that action
 * runs the callback, if one was given, and then dismisses the sheet.
 */
package mibenix.running

import android.os.Bundle
import android.view.View
import app.journey.navigation.Dialog as NavigationDialog
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import androidx.core.view.doOnLayout
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

internal class ActiveJourneyAlertDialog : BaseOptionsBottomSheet<ActiveJourneyAlertDialog.ActiveJourneyAlertAction>(), NavigationDialog {

    /**
     * Null when the factory got no callback; a selection then only dismisses.
     */
    private var confirmListener: (() -> Unit)? = null

    /**
     * The item itself is not inspected because the list holds only one action; the callback runs
     * before dismiss().
     */
    override fun onItemSelected(item: ActiveJourneyAlertAction) {
        confirmListener?.invoke()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    internal companion object Factory {
        fun create(confirmListener: (() -> Unit)?): ActiveJourneyAlertDialog {
            return ActiveJourneyAlertDialog().apply {
                setConfirmListener(confirmListener)
            }
        }
    }

    override fun getTitleRes(): Int? = R.string.movo_active_journey_alert_title

    override fun getMessageRes(): Int? = R.string.asset_sharing_active_journey_alert_message

    override fun getMessageColorRes(): Int? = R.color.default_body_text_secondary

    override fun getImageRes(): Int? = R.drawable.ic_asset_sharing_active_journey

    fun setConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }

    private fun setupRecyclerView() {
        binding.loader.hide()
        with(binding.recyclerView) {
            show()
            // Expanding the sheet waits for layout so the list's measured height is known (the
            // base sizes the sheet's image to it).
            doOnLayout {
                expandSheet()
            }
            this@ActiveJourneyAlertDialog.adapter.setItems(listOf(ActiveJourneyAlertAction()))
        }
    }

    internal class ActiveJourneyAlertAction : OptionItem {
        override val text: TextResource
            get() = TextResource(R.string.movo_active_journey_alert_action_message)
    }
}
