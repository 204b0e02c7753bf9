package credentials

data class ResetPasswordParams(val email: String, val recoveryCode: String, val newPassword: String)

enum class ValidationField(val key: String) { PASSWORD("password"), REPEAT_PASSWORD("password_confirmation") }

data class ValidationError(val message: String?)

/** The server refused the new password, with a message per field. */
class InvalidFieldsException(val errors: Map<ValidationField, ValidationError>) : Exception(errors.values.joinToString { it.message.orEmpty() })
