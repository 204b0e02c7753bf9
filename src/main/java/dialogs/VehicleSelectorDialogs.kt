/*
 * Builds the vehicle selector's dialogs on AppCompat's AlertDialog: a two-button confirmation, a
 * one-button notice, a reservation date picker, a pickup coordinates message and a vehicle
 * information dialog built from VehicleInfo. Each one is built and shown in the same call. Taps go
 * to the lambdas the caller passes in, or, for the date picker, to the vehicle selector fragment's
 * presenter.
 */
package dialogs

import android.app.DatePickerDialog
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.vehicle_selector.PickerClosedReference
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import utils.TextWrapper
import java.util.Calendar
import java.util.Date

/** A dialog that asks the rider to confirm: title, message and two buttons. */
class ConfirmationDialog(
    private val context: Context,
    private val title: TextWrapper?,
    private val iconUrl: String?,
    private val message: TextWrapper,
    private val positiveButtonText: TextWrapper?,
    private val negativeButtonText: TextWrapper,
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit,
    @ColorRes private val positiveButtonColor: Int
) {
    fun show() {
        // A null title leaves the dialog untitled, and a null positive label falls back to the
        // platform's OK string.
        AlertDialog.Builder(context)
            .setTitle(title?.get(context))
            .setMessage(message.get(context))
            .setPositiveButton(positiveButtonText?.get(context) ?: context.getString(android.R.string.ok)) { _, _ -> onPositiveClick() }
            .setNegativeButton(negativeButtonText.get(context)) { _, _ -> onNegativeClick() }
            .show()
    }
}

/** A dialog that tells the rider something, with one button. */
class InfoDialog(
    private val context: Context,
    @DrawableRes private val iconRes: Int? = null,
    @StringRes private val titleRes: Int,
    private val message: String? = null,
    @StringRes private val messageRes: Int? = null,
    @StringRes private val positiveButtonRes: Int,
    private val cancelable: Boolean = true,
    private val onPositiveClick: () -> Unit = {},
    private val onDismiss: () -> Unit = {}
) {
    // Tapping the positive button also closes the dialog, so onPositiveClick runs first and
    // onDismiss follows; back or an outside tap runs only onDismiss, and only when cancelable.
    fun show() {
        // The icon is set only when iconRes is given. A message string takes precedence over
        // messageRes, and with neither there is no message.
        AlertDialog.Builder(context)
            .apply { iconRes?.let(::setIcon) }
            .setTitle(titleRes)
            .setMessage(message ?: messageRes?.let(context::getString))
            .setCancelable(cancelable)
            .setPositiveButton(positiveButtonRes) { _, _ -> onPositiveClick() }
            .setOnDismissListener { onDismiss() }
            .show()
    }
}

/** The reservation date picker; the date picked goes to the vehicle selector's presenter. */
fun showDatePickerDialog(activity: AppCompatActivity, fragment: Fragment, date: Date?) {
    // The picker opens on the given date, or on today when date is null.
    val calendar = Calendar.getInstance().apply { date?.let { time = it } }
    // Only the year, month and day are set on a fresh Calendar, so the picked Date keeps the
    // current time of day. Nothing is passed on unless the fragment is a VehicleSelectorFragment.
    DatePickerDialog(activity, { _, year, month, day ->
        (fragment as? VehicleSelectorFragment)?.let { PickerClosedReference(it.presenter)(Calendar.getInstance().apply { set(year, month, day) }.time) }
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
}

/** Tells the rider where and when the pickup is. */
fun showLocationPickerDialog(activity: AppCompatActivity, point: Point, time: Long) {
    // The message is the raw coordinates, e.g. "41.38, 2.17", and the OK button only closes the
    // dialog.
    AlertDialog.Builder(activity)
        .setMessage("${point.latitude}, ${point.longitude}")
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** The vehicle information dialog: title, description and its buttons. */
fun showVehicleInfoDialog(activity: AppCompatActivity, configuration: VehicleInfo) {
    val builder = AlertDialog.Builder(activity)
        .setTitle(configuration.title)
        .setMessage(configuration.description)
        .setCancelable(configuration.isCancelable)
    // Only the first two buttons appear: the first becomes the positive button and the second the
    // negative. Any further buttons are left out, and an empty list shows no buttons.
    configuration.buttons.getOrNull(0)?.let { button -> builder.setPositiveButton(button.label) { _, _ -> button.onClick() } }
    configuration.buttons.getOrNull(1)?.let { button -> builder.setNegativeButton(button.label) { _, _ -> button.onClick() } }
    builder.show()
}
