package app.signin.phone

import android.app.PendingIntent
import com.cydaza.rider.domain.mobiledata.MobileData

/** The social phone screen's one-off effects. */
sealed class PhoneSignInEffect {
    /** The number goes on to sign-up: the form starts over. */
    data object OpenSignUp : PhoneSignInEffect()

    /** A null message shows the generic error. */
    data class ShowError(val message: String? = null) : PhoneSignInEffect()

    /** Back to typing the number. */
    data object RequestPhoneInput : PhoneSignInEffect()

    data class OpenCountryPicker(val mobileData: MobileData, val countryPrefix: String) : PhoneSignInEffect()

    data class LaunchPhoneHint(val senderIntent: PendingIntent) : PhoneSignInEffect()

    /** A number came from the hint picker: the keyboard goes away. */
    data object HintApplied : PhoneSignInEffect()
}
