package app.googlepay

import metrics.MetricsEvent.Event.Status

/** The outcome of a Google Pay payment sheet. */
sealed class GPayResult {
    class Success(val token: String) : GPayResult()
    class Error(val statusCode: Int) : GPayResult()
    object Cancelled : GPayResult()
    object Unavailable : GPayResult()
    object Unknown : GPayResult()

    companion object {
        /** The payment metric's status of a result; an error (or no Google Pay) is Failed, dropping its code. */
        fun GPayResult.toStatus(): Status = when (this) {
            is Success -> Status.Success
            is Unknown -> Status.Unknown
            is Error, is Unavailable -> Status.Failed
            is Cancelled -> Status.Cancelled
        }
    }
}
