package form

import api.ErrorPayload

/** A form the server refused: the fields it named, each with its message. */
sealed class FormError {
    data class InvalidFields(val fields: List<ErrorPayload.FieldError>) : FormError()
}

class FormException(val error: FormError) : Exception()
