/*
 * Reads authenticator values from the AuthStateResource, either as the whole snapshot through
 * execute or one property at a time through readField. readField maps each AuthenticatorField to
 * the matching property of the snapshot. Each call fetches currentState afresh rather than caching
 * it.
 */
package app.authentication

import app.auth.AuthStateResource
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState

class AuthenticatorStateReaderImpl(private val resource: AuthStateResource) : AuthenticatorStateReader {


    /**
     * The with block makes the snapshot the receiver, so the when branches read its properties
     * directly. The value comes back as Any?, and callers must cast it to the field's type.
     */
    override fun readField(field: AuthenticatorField): Any? = with(resource.currentState()) {

        when (field) {

            AuthenticatorField.MOBILE_NUMBER -> mobileNumber
            AuthenticatorField.MOBILE_COUNTRY_PREFIX -> mobileCountryPrefix
            AuthenticatorField.COUNTRY -> country
            AuthenticatorField.VERIFICATION_CODE -> verificationCode
            AuthenticatorField.EMAIL -> email
            AuthenticatorField.EMAIL_CODE -> emailCode
            AuthenticatorField.PASSWORD -> password
            AuthenticatorField.NAME_FIRST_NAME -> firstName
            AuthenticatorField.NAME_LAST_NAME -> lastName
            AuthenticatorField.PASSWORD_RECOVERY_CODE -> passwordRecoveryCode
            AuthenticatorField.PASSWORD_RECOVERY_EMAIL -> passwordRecoveryEmail
            AuthenticatorField.MODE -> mode
            AuthenticatorField.POW_RESULT -> powResult
            AuthenticatorField.PRE_AUTH -> preAuth
            AuthenticatorField.SOCIAL_TOKEN -> socialToken
            AuthenticatorField.AVATAR_URL -> avatarUrl
            AuthenticatorField.PHONE_NUMBER_VERIFICATION_ID -> phoneNumberVerificationId

            // UNKNOWN has no backing property, so asking for it throws instead of returning null,
            // which would look the same as an unset field.
            AuthenticatorField.UNKNOWN -> throw IllegalArgumentException("A valid field must be selected")
        }
    }

    override fun execute(): AuthenticatorState {
        return resource.currentState()
    }
}
