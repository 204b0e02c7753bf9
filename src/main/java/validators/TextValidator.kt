package validators

import android.util.Patterns
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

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

/** A phone number against its country prefix ("34" or "+34"), by libphonenumber's rules. */
class PhoneValidator {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    fun isValid(prefix: String, number: String?): Boolean = validationMessage(prefix, number) == VALID

    /** VALID, or why the number is not valid for the prefix. */
    fun validationMessage(prefix: String, number: String?): String =
        try {
            val parsed = phoneNumberUtil.parse("+${prefix.removePrefix("+")}${number.orEmpty()}", null)
            if (phoneNumberUtil.isValidNumber(parsed)) VALID else "Not a valid number for +${prefix.removePrefix("+")}"
        } catch (exception: NumberParseException) {
            exception.message ?: exception.errorType.name
        }

    companion object {
        const val VALID = "valid"
    }
}
