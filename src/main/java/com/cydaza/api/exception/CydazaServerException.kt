package com.cydaza.api.exception

/** An error answer of the rider API, with its body as sent. */
class CydazaServerException(val code: Int, val errorBody: String?) : Exception("HTTP $code") {

    val errorCode: Int get() = code

    /** The refresh of a session's tokens was refused: its refresh token is no longer valid. */
    fun isInvalidRefreshToken() = code == 401 || code == 403

    /** The rider is blocked from the service (HTTP 423 Locked). */
    val isBlocked: Boolean get() = code == 423

    /** No answer came (code 0): the call did not reach the server. */
    fun isNetworkError() = code == 0

    companion object {
        /** An HTTP error answer as this exception, with its body; any other error as it is. */
        fun from(error: Throwable): Throwable =
            (error as? retrofit2.HttpException)?.let { CydazaServerException(it.code(), it.response()?.errorBody()?.string()) } ?: error
    }
}
