package recoveryemail

/** Asks for the password recovery email of the account of emailAddress. */
data class RecoveryEmailRequest(
    val emailAddress: String,
    val organizationId: String? = null,
    val referrer: String? = null,
)

/** The server took the request; status is its word for it. */
data class RecoveryEmailResult(val status: String?)

enum class FormField { EMAIL }

data class FieldError(val message: String?, val field: String? = null)

/** The server refused the request's fields, each with its message. */
class ValidationException(val errors: Map<FormField, FieldError>) : Exception(errors.values.joinToString { it.message.orEmpty() })
