package validators

import android.util.Patterns

/** Whether a form field's text is acceptable. */
interface TextValidator {
    fun validate(value: String?): Boolean
}

/** A name: any text that is not blank. */
class TextValidatorImpl : TextValidator {
    override fun validate(value: String?): Boolean = !value.isNullOrBlank()
}

/** An email address. */
class EmailValidator : TextValidator {
    override fun validate(value: String?): Boolean = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()
}

/** A password of at least MIN_LENGTH characters. */
class PasswordValidator : TextValidator {
    override fun validate(value: String?): Boolean = value != null && value.length >= MIN_LENGTH

    private companion object {
        const val MIN_LENGTH = 6
    }
}

/** A password's length against the flow's minimum (the screens pass 8 to sign up, 6 to log in). */
class PhoneNumberValidator {
    fun isValid(value: String?, minLength: Int): Boolean = value != null && value.length >= minLength
}

/** The document number's validator the module hands out; its screens call no member of it yet. */
class PhoneValidator
