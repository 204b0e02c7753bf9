package api

/** What an error answer of the API says. */
sealed class ErrorPayload {
    /** The fields the server refused, each with its message. */
    data class FieldErrors(val errors: List<FieldError>) : ErrorPayload()

    data class FieldError(val field: String, val message: String)
}
