/*
 * Converts a throwable into an error value. When toErrorResponse yields field errors, the
 * throwable is replaced by an ApiException2 carrying the response message and one FieldError per
 * entry; otherwise the caller's onUnknownError chooses the replacement. The two functions at the
 * top route stream errors through these converters.
 */
package app.error

import apierror.ApiException2
import apierror.ErrorPayload
import apierror.FieldError
import be0.b_2
import be0.r_2
import com.cydaza.rider.data.extension.toErrorResponse

fun b_2.mapUnknownErrorsCompletable(onUnknownError: (Throwable) -> Throwable): b_2 =
    I {
        it.toErrorCompletable(onUnknownError)
    }

/**
 * Hands every upstream error to toErrorSingle through onErrorResumeNext, so the stream ends with
 * the converted error rather than the original throwable.
 */
fun <T> r_2<T>.mapUnknownErrorsSingle(onUnknownError: (Throwable) -> Throwable): r_2<T> =
    onErrorResumeNext {
        it.toErrorSingle(onUnknownError)
    }

fun <T> Throwable.toErrorSingle(onUnknownError: (Throwable) -> Throwable): r_2<T> {
    val errorResponse = this.toErrorResponse()
    val message = errorResponse?.message()
    val fieldErrors = errorResponse?.fieldErrors()

    // A missing response or missing field errors both fall through to onUnknownError. The message
    // may still be null even when field errors exist.
    return if (fieldErrors != null) {
        // Each key keeps only the first entry of its value. An empty value gives "", so "email"
        // mapped to an empty list becomes FieldError("email", "").
        r_2.error(
            ApiException2(
                message,
                ErrorPayload.FieldErrors(
                    fieldErrors.map { error ->
                        FieldError(error.key, error.value.firstOrNull().orEmpty())
                    }
                )
            )
        )
    } else {
        r_2.error(onUnknownError(this))
    }
}

fun Throwable.toErrorCompletable(onUnknownError: (Throwable) -> Throwable): b_2 {
    val errorResponse = this.toErrorResponse()
    val message = errorResponse?.message()
    val fieldErrors = errorResponse?.fieldErrors()
    // This is the same mapping as toErrorSingle, but it is built with b_2.error.
    return if (fieldErrors != null) {
        b_2.error(
            ApiException2(
                message,
                ErrorPayload.FieldErrors(
                    fieldErrors.map { error ->
                        FieldError(error.key, error.value.firstOrNull().orEmpty())
                    }
                )
            )
        )
    } else {
        b_2.error(onUnknownError(this))
    }
}
