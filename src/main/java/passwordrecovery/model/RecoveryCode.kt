package passwordrecovery.model

import recoveryemail.FieldError

data class CheckRecoveryCodeRequest(val email: String, val code: String)

data class CheckRecoveryCodeResponse(val isValid: Boolean)

enum class RecoveryCodeField { CODE }

/** The recovery code was refused, with the message to show on its field. */
class RecoveryCodeValidationException(val errors: Map<RecoveryCodeField, FieldError>) : Exception(errors.values.joinToString { it.message.orEmpty() })
