/*
 * Retrofit calls and Gson bodies for password recovery, plus recoveryFieldErrors, which reads
 * per-field messages out of a 422 error body. The reset request repeats the email and code already
 * checked, alongside the new password.
 */
package com.cydaza.rider.data.passwordrecovery

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST

/** The password recovery API: a code sent by email, checked, then the new password set with it. */
interface PasswordRecoveryApiDefinition {

    @POST("auth/api/password/recovery")
    fun sendRecoveryEmail(@Body request: RecoveryEmailApiRequest): Single<RecoveryEmailApiModel>

    @POST("auth/api/password/recovery/check")
    fun checkRecoveryCode(@Body request: RecoveryCodeApiRequest): Single<RecoveryCodeApiModel>

    @POST("auth/api/password/reset")
    fun resetPassword(@Body request: ResetPasswordApiRequest): Completable
}

data class RecoveryEmailApiRequest(
    @SerializedName("email") val email: String,
    @SerializedName("organization_id") val organizationId: String?,
    @SerializedName("referrer") val referrer: String?,
)

data class RecoveryEmailApiModel(@SerializedName("status") val status: String?)

data class RecoveryCodeApiRequest(@SerializedName("email") val email: String, @SerializedName("code") val code: String)

data class RecoveryCodeApiModel(@SerializedName("valid") val valid: Boolean)

data class ResetPasswordApiRequest(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
)

/** The field messages of a 422 answer ({"errors": {"field": "message"}}), or null for any other failure. */
fun Throwable.recoveryFieldErrors(): Map<String, String>? {
    if (this !is HttpException || code() != 422) return null
    /**
     * errorBody().string() consumes the body, so it can be read only once; a missing body gives
     * null.
     */
    val body = response()?.errorBody()?.string() ?: return null
    /**
     * parseString throws on text that isn't JSON, and asJsonObject throws when the root isn't an
     * object; those exceptions leave the function instead of returning null.
     */
    val errors = JsonParser.parseString(body).asJsonObject.getAsJsonObject("errors") ?: return null
    /**
     * Each value must be a JSON primitive: {"errors": {"email": "taken"}} gives mapOf("email" to
     * "taken").
     */
    return errors.entrySet().associate { (field, message) -> field to message.asString }
}
