/*
 * Closed set of cancellation reasons, each carrying the message that is reported when the flow is
 * canceled.
 */
package phoneverification

sealed class CancellationReason(val message: String) {
    class UserCanceled : CancellationReason("Canceled by user")
}
