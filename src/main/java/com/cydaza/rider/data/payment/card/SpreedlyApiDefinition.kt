/*
 * Declares one Retrofit POST that sends card data to the payment methods endpoint with an
 * environment key query.
 */
package com.cydaza.rider.data.payment.card

import cardapi.CreditCardCreationRequestApiModel
import cardapi.SpreedlyCreditCardApiModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface SpreedlyApiDefinition {

    /**
     * A null key makes Retrofit leave out the environment_key parameter.
     */
    @POST("/v1/payment_methods.json")
    fun addCreditCard(@Query("environment_key") key: String?,
                      @Body creditCardCreationRequestApiModel:
                      CreditCardCreationRequestApiModel): Observable<SpreedlyCreditCardApiModel>
}
