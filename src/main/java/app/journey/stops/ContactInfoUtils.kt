package app.journey.stops

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.state.Stop
import com.solvovo.passenger.android.R

/**
 * PICK_UP and DROP_OFF get the start and last-stop icons; null or any other type gets the
 * intermediate icon.
 */
val String?.iconResId: Int
    get() = when (this) {
        Stop.Type.PICK_UP -> R.drawable.ic_delivery_info_start_stop
        Stop.Type.DROP_OFF -> R.drawable.ic_delivery_info_last_stop
        else -> R.drawable.ic_delivery_info_intermediate_stop
    }

fun getStopIconResId(type: String?): Int = type.iconResId

/**
 * Adds a plus sign and the country code only when both parts exist, so code 1 with number 555
 * gives "+1 555"; otherwise the bare number is returned, which may be null.
 */
val Contact.fullPhoneNumber: String?
    get() = if (mobileCountryCode != null && mobileNumber != null) {
        "+$mobileCountryCode $mobileNumber"
    } else {
        mobileNumber
    }

/**
 * Joins both parts with " / " when both exist, otherwise returns whichever one exists, and returns
 * null when both are missing.
 */
fun Contact.formatContactName(): String? = when {
    name != null && fullPhoneNumber != null -> "$name / $fullPhoneNumber"
    name == null -> fullPhoneNumber
    else -> name
}
