/*
 * Checks one form field's value by passing it to the validator for that field, with both name
 * fields sharing the plain text validator.
 */
package authenticator.form

import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import validators.TextValidator

class FormFieldValidator(
    private val textValidator: TextValidator,
    private val passwordValidator: TextValidator,
    private val emailValidator: TextValidator,
) {
    /**
     * Any field not listed below returns false without calling a validator; a null value is passed
     * to the chosen validator as is.
     */
    fun validate(field: AuthenticatorField, value: String?): Boolean {
        return when (field) {
            AuthenticatorField.EMAIL -> emailValidator.validate(value)
            AuthenticatorField.PASSWORD -> passwordValidator.validate(value)
            AuthenticatorField.NAME_FIRST_NAME -> textValidator.validate(value)
            AuthenticatorField.NAME_LAST_NAME -> textValidator.validate(value)
            else -> false
        }
    }
}
