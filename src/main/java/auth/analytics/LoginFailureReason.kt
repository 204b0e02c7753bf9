/*
 * Models login failure reasons, each carrying the fixed text that toAnalyticsProperty reports
 * under FailureKey.
 */
package auth.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import auth.analytics.AuthPropertyKey.FailureKey
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import analytics3.toPropertyValue

sealed class LoginFailureReason(val stringValue: String) {

    /**
     * The text includes the valid method, e.g. Google gives "wrongSigninMethod - Valid: google".
     */
    data class WrongSignInMethod(
        val validLoginMethod: LoginMethod
    ) : LoginFailureReason("wrongSigninMethod - Valid: ${validLoginMethod.loginMethodValue}")

    /**
     * Example: errorCode 12 gives "socialProviderFailed - Method: google - Reason: code 12"; null
     * ends in "code unknown".
     */
    data class SocialProviderFailed(
        val errorCode: Int? = null
    ) : LoginFailureReason("socialProviderFailed - Method: google - Reason: code ${errorCode ?: "unknown"}")

    data object EmailOrTokenMissing : LoginFailureReason("emailOrTokenMissing")

    data object UserCanceled : LoginFailureReason("userCancelSocial")

    data object Unknown : LoginFailureReason("unknown")

    fun toAnalyticsProperty(): Pair<AnalyticsPropertyKey, PropertyValue<*>> =
        FailureKey to stringValue.toPropertyValue()
}
