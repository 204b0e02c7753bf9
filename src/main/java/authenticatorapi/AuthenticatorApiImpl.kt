/*
 * Sends the sign-in state to the authenticator API and turns each response into either a session
 * or an AuthError that names the next step or failure. createStep builds an AuthorizationRequest
 * from the state, and authorize follows a given URL. Both pass their response through toResult,
 * which hands error responses to toError. A response counts as a session only when it is
 * successful and carries an access token.
 */
package authenticatorapi

import app.codeentry.VerificationStepFactory
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition
import com.cydaza.rider.data.authenticator.AuthorizationApiModel
import com.cydaza.rider.data.authenticator.AuthorizationErrorApiModel
import com.cydaza.rider.data.authenticator.AuthorizationRequest
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthSession
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import com.cydaza.rider.domain.authenticator.model.PendingAction
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import com.cydaza.rider.domain.authenticator.model.PreAuthorization
import com.google.gson.Gson
import io.reactivex.Single
import result.Result2
import retrofit2.Response
import silentauth.AppInfoResource

/** The sign-in over AuthenticatorApiDefinition: the state goes out, a session or the next step comes back. */
class AuthenticatorApiImpl(
    private val api: AuthenticatorApiDefinition,
    private val clientId: String,
) : VerificationStepFactory, AppInfoResource {

    /**
     * The arguments are positional, so their order must match AuthorizationRequest's constructor.
     * Mode and step go out as lowercase enum names (a null step stays null), and a null
     * codeProvider is sent as SMS. The proof-of-work hash and nonce are null when no powResult is
     * present.
     */
    override fun createStep(
        state: AuthenticatorState,
        codeProvider: PhoneCodeInfo?,
        step: FieldType?,
        requestResendOtp: Boolean,
    ): Single<Result2<AuthError, AuthSession>> = api.authorize(
        AuthorizationRequest(
            clientId, state.mode.name.lowercase(), step?.name?.lowercase(), state.mobileCountryPrefix,
            state.mobileNumber, state.country, state.verificationCode,
            (codeProvider ?: PhoneCodeInfo.SMS).name.lowercase(), requestResendOtp, state.email, state.emailCode,
            state.password, state.firstName, state.lastName, state.socialToken, state.phoneNumberVerificationId,
            state.powResult?.hash, state.powResult?.nonce,
        )
    ).map(::toResult)

    /**
     * Same result mapping as createStep, for a request made to the given URL.
     */
    override fun authorize(authUrl: String): Single<Result2<AuthError, AuthSession>> =
        api.authorizeWithUrl(authUrl).map(::toResult)

    /**
     * Maps a response to a session on success and otherwise to the error parsed from the error
     * body.
     */
    private fun toResult(response: Response<AuthorizationApiModel>): Result2<AuthError, AuthSession> {
        val body = response.body()
        // Needs both a successful status and an access token; a successful response without a
        // token falls through to the error path. Retrofit gives no error body there, so it ends as
        // Terminal(null).
        if (response.isSuccessful && body?.accessToken != null) {
            // Only an explicit signup = true means SIGNUP; false or a missing value means LOGIN.
            val flow = if (body.signup == true) AuthenticatorFlow.SIGNUP else AuthenticatorFlow.LOGIN
            // The user id falls back to body.userId and then to an empty string; missing name,
            // surname and email become empty strings.
            val user = body.user
            // Tokens are typed "Bearer" with version V2. Pending actions are matched to
            // PendingAction names ignoring case, and unknown ones are dropped.
            return Result2.success(
                AuthSession(
                    DomainUser(
                        user?.id ?: body.userId.orEmpty(), user?.name.orEmpty(), user?.surname.orEmpty(), user?.email.orEmpty(),
                        PhoneNumber(user?.mobileCountryCode, user?.mobileNumber),
                    ),
                    OAuthAuthorization("Bearer", body.accessToken, body.refreshToken, OAuthAuthorization.Version.V2),
                    flow,
                    body.pendingActions.orEmpty().mapNotNull { action -> PendingAction.entries.firstOrNull { it.name.equals(action, true) } },
                )
            )
        }
        // The body is parsed with Gson into the same model. An absent body, invalid JSON or a
        // missing error field all give null, which toError maps to Terminal(null).
        val error = response.errorBody()?.string()
            ?.let { runCatching { Gson().fromJson(it, AuthorizationApiModel::class.java)?.error }.getOrNull() }
        // Every non-session response becomes a failure, never an exception.
        return Result2.failure(toError(error))
    }

    /**
     * Enum fields are matched by name, ignoring case. For missing_field, an unmatched field or
     * flow gives UNKNOWN, and pendingState is set only when a powChallenge is present; a missing
     * difficulty is 0. wrong_login_method compares loginMethodValue exactly. Any other code, or a
     * null error, gives Terminal with the message, if any.
     */
    private fun toError(error: AuthorizationErrorApiModel?): AuthError = when (error?.code) {
        "missing_field" -> AuthError.StepRequired(
            errorType = AuthErrorType.entries.firstOrNull { it.name.equals(error.field, true) } ?: AuthErrorType.UNKNOWN,
            flow = AuthenticatorFlow.entries.firstOrNull { it.name.equals(error.flow, true) } ?: AuthenticatorFlow.UNKNOWN,
            email = error.email,
            countdownSeconds = error.resendAfter,
            fallbackPhoneCode = PhoneCodeInfo.entries.firstOrNull { it.name.equals(error.codeChannel, true) },
            pendingState = FieldType.entries.firstOrNull { it.name.equals(error.field, true) }
                .takeIf { error.powChallenge != null },
            preAuthorization = error.powChallenge?.let { PreAuthorization(it, error.powDifficulty ?: 0) },
        )
        "wrong_credential" -> AuthError.WrongCredential(
            error.message, AuthenticatorField.entries.firstOrNull { it.name.equals(error.field, true) } ?: AuthenticatorField.UNKNOWN,
        )
        "wrong_login_method" -> AuthError.WrongLoginMethod(
            LoginMethod.entries.firstOrNull { it.loginMethodValue == error.loginMethod } ?: LoginMethod.Unknown, error.message,
        )
        else -> AuthError.Terminal(error?.message)
    }
}
