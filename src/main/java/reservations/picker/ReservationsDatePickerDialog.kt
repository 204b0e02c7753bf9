/*
 * Shows a bottom sheet where the rider picks a reservation time. The sheet has no state of its own
 * and always starts with the sheet shown and the default options. Build it through create(), which
 * stores the callback. On Continue, onContinue turns the chosen option into a Date or null, calls
 * the callback and closes the sheet. The close action only dismisses it.
 */
package reservations.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import reservations.ui.ReservationsDatePickerDialogScreen
import reservations.ui.ReservationsDatePickerState
import reservations.ui.TimeOptionData
import theme.AppTheme
import java.util.Date

/**
 * The reservation sheet over the home: ride now, or at a moment picked on the date picker. Continue
 * hands the picked date (null for now) to onDateSelected and closes the sheet.
 */
class ReservationsDatePickerDialog : BottomSheetDialogFragment() {

    /**
     * This field is set only by create(). If the fragment is built any other way, it stays null,
     * and Continue just closes the sheet.
     */
    private var onDateSelected: ((Date?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The boolean resource dark_theme_enabled decides whether AppTheme uses its dark
                // palette.
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    ReservationsDatePickerDialogScreen(
                        state = ReservationsDatePickerState(isSheetShown = true),
                        onReservationMoreInfoClick = {},
                        onContinueClick = ::onContinue,
                        onCloseClick = ::dismiss,
                    )
                }
            }
        }

    /**
     * ForAnotherMoment wraps reservationDate, in epoch milliseconds, as a Date. Any other option,
     * such as Now, gives null and ignores the millis passed in.
     */
    private fun onContinue(option: TimeOptionData, reservationDate: Long) {
        onDateSelected?.invoke(if (option is TimeOptionData.ForAnotherMoment) Date(reservationDate) else null)
        // The sheet is dismissed after the callback, so the caller sees the date before the sheet
        // goes away.
        dismiss()
    }

    companion object {
        fun create(onDateSelected: (Date?) -> Unit): ReservationsDatePickerDialog =
            ReservationsDatePickerDialog().apply { this.onDateSelected = onDateSelected }
    }
}
