package payment

import com.cydaza.rider.domain.payment.sca.psd2.Psd2Action

/** Where a payment stands in strong customer authentication (PSD2 / 3DS). */
sealed class CategoryBarContract {
    /** The provider asks for a step; [timeout] in seconds. */
    sealed class Pending(val avoidRepeatedAction: Psd2Action, val timeout: Int?) : CategoryBarContract() {
        class Fingerprint(action: Psd2Action, timeout: Int?) : Pending(action, timeout)
        class Challenge(action: Psd2Action, timeout: Int?) : Pending(action, timeout)
    }

    object Authorized : CategoryBarContract()

    class Error(val code: String?) : CategoryBarContract()
}
