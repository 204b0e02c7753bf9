package phoneauth

import android.app.PendingIntent
import com.cydaza.rider.domain.mobiledata.MobileData

/** The phone number screen's one-off effects. */
sealed class PhoneNumberEffect {
    /** Back to typing: the number field takes the focus again. */
    data object Reset : PhoneNumberEffect()

    /** A number came from the hint picker: the keyboard goes away. */
    data object Success : PhoneNumberEffect()

    /** A null message shows the generic error. */
    data class ShowError(val message: String? = null) : PhoneNumberEffect()

    /** Opens the prefix picker on the loaded countries, with prefix selected. */
    data class Verification(val mobileData: MobileData, val prefix: String) : PhoneNumberEffect()

    /** Launches the phone number hint picker. */
    data class StartIntent(val pendingIntent: PendingIntent) : PhoneNumberEffect()
}
