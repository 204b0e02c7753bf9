/*
 * Throwable hierarchy for a failed journey creation. Every variant keeps the NordaVan that failed
 * plus optional error codes, and the subclasses differ by the UI payload they carry: a message,
 * popup, action or info. Only AuthenticationError subclasses pass true for isAuthenticatingStep,
 * and all other variants keep the default false. Because the class is sealed, handlers can match
 * the variants exhaustively.
 */
package journey

import payment.Psd2State

sealed class NordaVanError(
    val nordaVan: NordaVan,
    val errorCodes: Collection<String>?,
    val isAuthenticatingStep: Boolean = false
) : Throwable() {
    class MessageError(nordaVan: NordaVan, errorCodes: Collection<String>?, val errorMessage: String) :
        NordaVanError(nordaVan, errorCodes)

    /**
     * Error codes are fixed to the single entry "timeout" instead of being passed in.
     */
    class TimeoutError(nordaVan: NordaVan, val errorMessage: String) :
        NordaVanError(nordaVan, listOf("timeout"))

    class DialogError(
        nordaVan: NordaVan,
        errorCodes: Collection<String>?,
        val errorMessage: String,
        val popUp: JourneyErrorPopUp
    ) :
        NordaVanError(nordaVan, errorCodes)

    class ActionError(
        nordaVan: NordaVan,
        errorCodes: Collection<String>?,
        val action: JourneyIdVerificationError
    ) :
        NordaVanError(nordaVan, errorCodes)

    class InfoError(
        nordaVan: NordaVan,
        errorCodes: Collection<String>?,
        val errorMessage: String?,
        val info: String? = null
    ) : NordaVanError(nordaVan, errorCodes)

    class EmptyError(nordaVan: NordaVan, errorCodes: Collection<String>?) :
        NordaVanError(nordaVan, errorCodes)

    class PopUpError(
        nordaVan: NordaVan,
        errorCodes: Collection<String>?,
        val errorMessage: String,
        val popUp: JourneyErrorPopUp?
    ) : NordaVanError(nordaVan, errorCodes)

    /**
     * The numeric code becomes the only error code, as a string; for example, 409 gives ["409"].
     */
    class StatusCodeError(nordaVan: NordaVan, val code: Int, val errorMessage: String) :
        NordaVanError(nordaVan, listOf(code.toString()))

    /**
     * Nested sealed group; passing true marks every member as an authenticating step.
     */
    sealed class AuthenticationError(nordaVan: NordaVan, errorCodes: Collection<String>?) :
        NordaVanError(nordaVan, errorCodes, true) {
        class Psd2AuthenticationError(
            nordaVan: NordaVan,
            errorCodes: Collection<String>?,
            val psd2AuthenticationState: Psd2State.AuthenticationRequired
        ) :
            AuthenticationError(nordaVan, errorCodes)
    }

    /** Told of a journey creation's progress by the screen that holds it (HirePresenter keeps one). */
    interface StatusListener
}
