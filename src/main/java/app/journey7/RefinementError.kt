/*
 * Error types carrying a short code string; for an HTTP failure the code is the status as text, so
 * 404 gives "404".
 */
package app.journey7

sealed class RefinementError(val errorCode: String) : Throwable() {

    class UnknownError : RefinementError("unknown")
    class TimeoutError : RefinementError("timeout")
    class HttpError(
        httpCode: Int
    ) : RefinementError(httpCode.toString())

}
