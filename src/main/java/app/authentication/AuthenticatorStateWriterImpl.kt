/*
 * Writes authenticator state into an AuthStateResource. writeField defers a single-field update
 * into a Completable, with applyCompletableScheduler applied using the injected
 * SchedulersProvider. writeState and reset call the resource directly on the caller's thread. The
 * companion's setFieldValue dispatches on the field and casts the untyped value to the type that
 * field's setter takes, so callers must pass a value of the matching runtime type.
 */
package app.authentication

import app.auth.AuthStateResource
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.PowResult
import com.cydaza.rider.domain.authenticator.model.PreAuth
import io.reactivex.Completable

class AuthenticatorStateWriterImpl(private val resource: AuthStateResource,
                                   private val threadScheduler: SchedulersProvider) : AuthenticatorStateWriter {

    /**
     * Nothing is written until the Completable is subscribed. A failed cast, or the UNKNOWN
     * exception, inside the callable arrives as onError rather than being thrown to the caller.
     */
    override fun writeField(field: AuthenticatorField, value: Any?): Completable =
            Completable.fromCallable { setFieldValue(value, field, this) }.applyCompletableScheduler(threadScheduler)

    override fun writeState(state: AuthenticatorState) = resource.saveState(state)

    override fun reset() = resource.clear()

    companion object {

        // The resource parameter is the writer instance itself, so resource.resource reaches its
        // AuthStateResource.
        private fun setFieldValue(content: Any?, field: AuthenticatorField, resource: AuthenticatorStateWriterImpl) {
            when (field) {

                // String fields use as?, so a value of another type, such as an Int, is written as
                // null instead of failing.
                AuthenticatorField.MOBILE_COUNTRY_PREFIX -> resource.resource.setMobileCountryPrefix(content as? String)
                AuthenticatorField.MOBILE_NUMBER -> resource.resource.setMobileNumber(content as? String)
                AuthenticatorField.COUNTRY -> resource.resource.setCountry(content as? String)
                AuthenticatorField.VERIFICATION_CODE -> resource.resource.setVerificationCode(content as? String)
                AuthenticatorField.EMAIL -> resource.resource.setEmail(content as? String)
                AuthenticatorField.EMAIL_CODE -> resource.resource.setEmailCode(content as? String)
                AuthenticatorField.PASSWORD -> resource.resource.setPassword(content as? String)
                AuthenticatorField.NAME_FIRST_NAME -> resource.resource.setFirstName(content as? String)
                AuthenticatorField.NAME_LAST_NAME -> resource.resource.setLastName(content as? String)
                AuthenticatorField.PASSWORD_RECOVERY_CODE -> resource.resource.setPasswordRecoveryCode(content as? String)
                AuthenticatorField.PASSWORD_RECOVERY_EMAIL -> resource.resource.setPasswordRecoveryEmail(content as? String)
                // PRE_AUTH, MODE and POW_RESULT use hard casts, so a value of the wrong type
                // throws ClassCastException. MODE also rejects null, because its cast target is
                // non-nullable.
                AuthenticatorField.PRE_AUTH -> resource.resource.setPreAuth(content as PreAuth?)
                AuthenticatorField.MODE -> resource.resource.setMode(content as AuthenticatorMode)
                AuthenticatorField.POW_RESULT -> resource.resource.setPowResult(content as PowResult?)
                AuthenticatorField.SOCIAL_TOKEN -> resource.resource.setSocialToken(content as? String)
                AuthenticatorField.AVATAR_URL -> resource.resource.setAvatarUrl(content as? String)
                AuthenticatorField.PHONE_NUMBER_VERIFICATION_ID -> resource.resource.setPhoneNumberVerificationId(content as? String)

                // UNKNOWN maps to no setter, so it fails with IllegalArgumentException, delivered
                // through the Completable's error.
                AuthenticatorField.UNKNOWN -> throw IllegalArgumentException("A real field must be selected")
            }
        }
    }
}
