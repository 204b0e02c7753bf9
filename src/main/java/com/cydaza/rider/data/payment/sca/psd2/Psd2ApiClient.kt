/*
 * Sends PSD2 challenge and fingerprint confirmations and maps the replies to Psd2Result. Each call
 * builds a confirmation from the domain model and action source, then unwraps the ApiResponse
 * envelope. On failure it tries to read an authorization state from a server error body, so a
 * rejected request can still yield a result. Only errors with no readable state propagate.
 */
package com.cydaza.rider.data.payment.sca.psd2

import io.reactivex.Observable

import com.cydaza.api.exception.CydazaServerException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import apimodel.ApiResponse

import actionsource.ActionSource

import psd2domain.Psd2Api
import psd2domain.Psd2ConfirmationModel
import psd2domain.Psd2Result

import psd2model.Psd2AuthorizationState
import psd2model.Psd2ConfirmationFactory

class Psd2ApiClient internal constructor(private val api: Psd2ApiDefinition) : Psd2Api {

    override fun confirmChallenge(psd2ConfirmationModel: Psd2ConfirmationModel,
                                  actionSource: ActionSource): Observable<Psd2Result> {
        val confirmation = Psd2ConfirmationFactory.create(psd2ConfirmationModel, actionSource)
        // Data is unwrapped before recovery, so states from success and from error bodies reach
        // getResult in the same form.
        return api.confirmChallenge(confirmation)
                .map(ApiResponse<Psd2AuthorizationState>::data)
                .recoverOnServerError()
                .map(Psd2AuthorizationState::getResult)
    }

    override fun confirmFingerprint(psd2ConfirmationModel: Psd2ConfirmationModel,
                                    actionSource: ActionSource): Observable<Psd2Result> {
        val confirmation = Psd2ConfirmationFactory.create(psd2ConfirmationModel, actionSource)
        return api.confirmFingerprint(confirmation)
                .map(ApiResponse<Psd2AuthorizationState>::data)
                .recoverOnServerError()
                .map(Psd2AuthorizationState::getResult)
    }

    // Server errors may carry an authorization state in their body; emit it instead of failing.
    fun Observable<Psd2AuthorizationState>.recoverOnServerError(): Observable<Psd2AuthorizationState> {
        // Replaces the failed stream with a one-item stream of the parsed state, or re-emits the
        // original throwable when none was found.
        return onErrorResumeNext { throwable: Throwable ->
            val psd2AuthState: Psd2AuthorizationState? = throwable.toPsd2AuthorizationStateApiModel()
            if (psd2AuthState != null) Observable.just(psd2AuthState)
            else Observable.error(throwable)
        }
    }

    /**
     * Only a CydazaServerException with a non-null error body is read, and any other throwable
     * gives null.
     */
    fun Throwable.toPsd2AuthorizationStateApiModel(): Psd2AuthorizationState? =
        if (this is CydazaServerException) {
            // A null error body gives null, which makes recovery re-emit the original error.
            errorBody?.let { body ->
                val json = Gson()
                try {
                    // Malformed JSON is caught and counts as no state, and a parsed response
                    // without data also gives null.
                    val apiResponse: ApiResponse<Psd2AuthorizationState>? =
                        json.fromJson(body, object : TypeToken<ApiResponse<Psd2AuthorizationState>>() {}.type)
                    apiResponse?.data
                } catch (ignore: JsonSyntaxException) {
                    null
                }
            }
        } else null
}
