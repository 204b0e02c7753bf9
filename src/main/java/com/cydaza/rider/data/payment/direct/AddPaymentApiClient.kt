/*
 * Adapts the Retrofit add-payment definition to the AddPaymentApi domain interface. Each method
 * forwards to one endpoint and reduces its response to a domain value: a redirect URL, a
 * completion signal, or payment methods.
 */
package com.cydaza.rider.data.payment.direct

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

import paymentgateway.GatewayType

import paymentdomain.PaymentMethod

import apimodel.ApiResponse

import paymentmethodmodel.PaymentMethodsResponse
import paymentmethodmodel.mapToPaymentMethod

import addpaymentmodel.ConfirmPaymentMethodRequest
import addpaymentmodel.GatewayWebUrlResponse

import addpaymentdomain.AddPaymentApi

/**
 * Implementation of the [AddPaymentApi] needed to process requests needed to add a new Payment method.
 */
class AddPaymentApiClient internal constructor(private val api: AddPaymentApiDefinition) : AddPaymentApi {

    /**
     * Only the gateway type is passed, so the anchor query keeps the definition's default
     * "action".
     */
    override fun fetchGatewayWebUrl(gateway: String): Single<String> =
        api.getGatewayWebUrl(gateway = gateway).map(GatewayWebUrlResponse::redirectUrl)

    override fun confirmPaymentMethod(
        code: String,
        gateway: String,
        anchor: String,
        agreementId: String
    ): Completable =
        api.confirmPaymentMethod(ConfirmPaymentMethodRequest(code, gateway, anchor, agreementId))

    /**
     * The gateway type's value travels as a one-entry map body under the key gateway_type.
     */
    override fun addPaymentMethod(gatewayType: GatewayType): Observable<PaymentMethod> =
        api.addPaymentMethod(mapOf("gateway_type" to gatewayType.value)).map(::toPaymentMethod)

    /**
     * Unwraps the ApiResponse envelope and converts its paymentMethods with mapToPaymentMethod
     * into the value each emission carries.
     */
    private fun toPaymentMethod(response: ApiResponse<PaymentMethodsResponse>) =
        response.data.paymentMethods.mapToPaymentMethod()
}
