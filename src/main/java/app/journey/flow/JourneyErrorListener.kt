/*
 * Routes each NordaVanError subtype to one listener method, chosen by the error's type rather than
 * by the method's name. For example, TimeoutError goes to onSessionError, while InfoError goes to
 * onTimeoutError. Implementers supply only the seven handlers, and dispatchError comes from the
 * shared defaults object.
 */
package app.journey.flow

import journey.NordaVanError
import journey.NordaVanError.ActionError
import journey.NordaVanError.DialogError
import journey.NordaVanError.EmptyError
import journey.NordaVanError.InfoError
import journey.NordaVanError.MessageError
import journey.NordaVanError.PopUpError
import journey.NordaVanError.AuthenticationError.Psd2AuthenticationError
import journey.NordaVanError.StatusCodeError
import journey.NordaVanError.TimeoutError

interface JourneyErrorListener {
    fun onTimeoutError(error: InfoError)
    fun onSessionError(error: TimeoutError)
    fun onNetworkError(error: EmptyError)
    fun onPriceError(error: PopUpError)
    fun onRefinementError(error: StatusCodeError)
    fun onGenericError(error: DialogError)
    fun onIdentityError(error: MessageError)

    fun dispatchError(error: NordaVanError) = JourneyErrorListenerDefaults.dispatchError(this, error)

    object JourneyErrorListenerDefaults {
        fun dispatchError(requester: JourneyErrorListener, error: NordaVanError) {
            // Psd2AuthenticationError and ActionError have no handler and end here as Unit, so no
            // listener method sees them.
            when (error) {
                is TimeoutError -> requester.onSessionError(error)
                is EmptyError -> requester.onNetworkError(error)
                is InfoError -> requester.onTimeoutError(error)
                is PopUpError -> requester.onPriceError(error)
                is StatusCodeError -> requester.onRefinementError(error)
                is DialogError -> requester.onGenericError(error)
                is MessageError -> requester.onIdentityError(error)
                is Psd2AuthenticationError -> Unit
                is ActionError -> Unit
            }
        }

    }
}
