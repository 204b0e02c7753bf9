/*
 * Retrofit sign-in API. authorize posts an AuthorizationRequest built by Gson from the
 * @SerializedName keys; authorizeWithUrl fetches a full URL given at call time. Both emit a
 * Retrofit Response, and the body maps to AuthorizationApiModel. A session's tokens, or its error
 * object, come back in that body.
 */
package com.cydaza.rider.data.authenticator

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The sign-in API: each call sends what the rider has entered and gets a session or the next step. */
interface AuthenticatorApiDefinition {

    /**
     * Because the Single emits a Response, an HTTP error status arrives as a value rather than as
     * an error. On a non-2xx status the typed body is null, and the error content must be read
     * from errorBody.
     */
    @POST("auth/api/authorization")
    fun authorize(@Body request: AuthorizationRequest): Single<Response<AuthorizationApiModel>>

    /** The operator's silent-verification link of the number, which answers like authorize. */
    @GET
    fun authorizeWithUrl(@Url authUrl: String): Single<Response<AuthorizationApiModel>>
}

data class AuthorizationRequest(
    @SerializedName("client_id") val clientId: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("step") val step: String?,
    @SerializedName("mobile_cc") val mobileCountryPrefix: String?,
    @SerializedName("mobile_num") val mobileNumber: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("verification_code") val verificationCode: String?,
    @SerializedName("code_channel") val codeChannel: String,
    @SerializedName("resend_code") val resendCode: Boolean,
    @SerializedName("email") val email: String?,
    @SerializedName("email_code") val emailCode: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("social_token") val socialToken: String?,
    @SerializedName("phone_number_verification_id") val phoneNumberVerificationId: String?,
    @SerializedName("pow_hash") val powHash: String?,
    @SerializedName("pow_nonce") val powNonce: Int?,
)

/** A session (the tokens) or, on an error status, what is missing or wrong. */
data class AuthorizationApiModel(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("signup") val signup: Boolean?,
    @SerializedName("user") val user: SignedInUserApiModel?,
    @SerializedName("pending_actions") val pendingActions: List<String>?,
    @SerializedName("error") val error: AuthorizationErrorApiModel?,
)

/**
 * The user returned alongside a session. Only id is non-nullable in Kotlin, and every other field
 * may be absent.
 */
data class SignedInUserApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("surname") val surname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("mobile_cc") val mobileCountryCode: String?,
    @SerializedName("mobile_num") val mobileNumber: String?,
)

/**
 * Every field is nullable, so a response can carry only the fields relevant to its code.
 */
data class AuthorizationErrorApiModel(
    /** "missing_field", "wrong_credential", "wrong_login_method" or another code that ends the sign-in. */
    @SerializedName("code") val code: String?,
    @SerializedName("field") val field: String?,
    /** For wrong_login_method: how the account signs in. */
    @SerializedName("login_method") val loginMethod: String?,
    @SerializedName("flow") val flow: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("resend_after") val resendAfter: Long?,
    @SerializedName("code_channel") val codeChannel: String?,
    @SerializedName("pow_challenge") val powChallenge: String?,
    @SerializedName("pow_difficulty") val powDifficulty: Int?,
)
