/*
 * Declares the PSD2 challenge and fingerprint endpoints as POSTs. Both take the same
 * Psd2Confirmation body and return an authorization state wrapped in ApiResponse.
 */
package com.cydaza.rider.data.payment.sca.psd2

import io.reactivex.Observable

import apimodel.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

import psd2model.Psd2AuthorizationState
import psd2model.Psd2Confirmation

internal interface Psd2ApiDefinition {

    @POST("/rider-cp/api/v1/payments/psd2/challenge")
    fun confirmChallenge(@Body psd2Confirmation: Psd2Confirmation):
            Observable<ApiResponse<Psd2AuthorizationState>>

    @POST("/rider-cp/api/v1/payments/psd2/fingerprint")
    fun confirmFingerprint(@Body psd2Confirmation: Psd2Confirmation): Observable<ApiResponse<Psd2AuthorizationState>>
}
