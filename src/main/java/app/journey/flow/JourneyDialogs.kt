/*
 * Shows two journey dialogs through extension functions. The first is a full bottom sheet for an
 * auction price error with a single acknowledge button. The second is an image alert asking
 * whether to continue a journey already in progress. Each reports what the user chose through the
 * callback it is given.
 */
package app.journey.flow

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.ImageSource
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.FullBottomSheetDialog
import dialogs2.ImageAlertDialog

/**
 * Works only when the fragment's activity is an AppCompatActivity; otherwise nothing is shown and
 * onAccepted never runs. onAccepted is called only from the sheet's single primary button.
 */
fun Fragment.showAuctionErrorOnAccept(onAccepted: () -> Unit) {
    (activity as? AppCompatActivity)?.let { activity ->
        activity.runWhenResumed {
            // The sheet is built and shown inside runOnUiThread, nested in runWhenResumed, so the
            // transaction on supportFragmentManager runs on the main thread.
            activity.runOnUiThread {
                val title = getString(R.string.journey_creation_confirm_price_auction_error_title)
                val description = getString(R.string.journey_creation_confirm_price_auction_error_description)
                val image = ImageSource.ResourceSource(R.drawable.il_warning)

                val actions = listOf(
                    BottomSheetDynamicOptionItem(
                        text = getString(R.string.generic_got_it),
                        style = ButtonStyle.PRIMARY,
                        onClicked = { onAccepted() }
                    )
                )

                val fullBottomSheetData = BottomSheetDialogConfiguration(
                    title = title,
                    description = description,
                    image = image,
                    actions = actions
                )

                // The dialog's class name is used as the fragment tag.
                FullBottomSheetDialog.Factory.create(fullBottomSheetData)
                    .show(activity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
            }
        }
    }
}

fun Context.showJourneyInProgressDialog(onResult: (Boolean) -> Unit) {
    // onResult(true) comes only from the positive button; onCancel and the negative button both
    // report false.
    ImageAlertDialog(
        context = this,
        imageResId = R.drawable.il_journey_generic,
        titleResId = R.string.journey_in_progress_title,
        descriptionResId = R.string.journey_in_progress_message,
        positiveResId = R.string.journey_in_progress_continue_button,
        negativeResId = R.string.journey_in_progress_cancel_button,
        negativeColor = R.color.default_action_negative,
        positiveColor = R.color.default_action_primary,
        cancelable = false,
        onCancel = { onResult(false) },
        onPositive = { onResult(true) },
        onNegative = { onResult(false) }
    ).show()
}
