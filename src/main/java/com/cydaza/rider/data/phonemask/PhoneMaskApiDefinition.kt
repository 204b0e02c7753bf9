/*
 * Declares one Retrofit POST that sends a phone-masking request and returns the masked number
 * wrapped in an ApiResponse.
 */
package com.cydaza.rider.data.phonemask

import io.reactivex.Observable

import apimodel.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

import phonemaskmodel.MaskPhoneNumberRequest
import phonemaskmodel.MaskedPhoneNumber

interface PhoneMaskApiDefinition {

    @POST("/rider/api/v1/phone/route")
    fun maskPhoneNumber(@Body request: MaskPhoneNumberRequest):
            Observable<ApiResponse<MaskedPhoneNumber>>
}
