package app.googlepay

/** The outcome of a Google Pay payment sheet. */
sealed class GPayResult {
    class Success(val token: String) : GPayResult()
    class Error(val statusCode: Int) : GPayResult()
    object Cancelled : GPayResult()
    object Unavailable : GPayResult()
    object Unknown : GPayResult()
}
