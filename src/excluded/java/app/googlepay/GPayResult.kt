/*
 * Sealed outcome of a Google Pay request, with an extension that maps each of its four cases to a
 * payment metrics status; an Error becomes Failed and loses its status code.
 */
package app.googlepay

import metrics.MetricsEvent.Payment.Status

sealed class GPayResult {
    data class Success(val gPayToken: String) : GPayResult()
    data object Unknown : GPayResult()

    data class Error(val status: Int) : GPayResult()
    data object Cancelled : GPayResult()

    companion object {
        fun GPayResult.toStatus(): Status {
            return when(this) {
                is Success -> Status.Success
                is Unknown -> Status.Unknown
                is Error -> Status.Failed
                is Cancelled -> Status.Cancelled
            }
        }
    }
}
