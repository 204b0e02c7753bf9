package com.cydaza.rider.data.payment.direct

import be0.a0_2
import be0.b_2
import be0.r_2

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
     * Only the redirect URL reaches callers, and mobile_anchor keeps its "action" default.
     */
    override fun fetchGatewayWebUrl(gateway: String): a0_2<String> =
        api.getGatewayWebUrl(gateway = gateway).map(GatewayWebUrlResponse::redirectUrl)

    override fun confirmPaymentMethod(
        code: String,
        gateway: String,
        anchor: String,
        agreementId: String
    ): b_2 =
        api.confirmPaymentMethod(ConfirmPaymentMethodRequest(code, gateway, anchor, agreementId))

    /**
     * The request body is a one-entry map, for example {"gateway_type": gatewayType.value}.
     */
    override fun addPaymentMethod(gatewayType: GatewayType): r_2<PaymentMethod> =
        api.addPaymentMethod(mapOf("gateway_type" to gatewayType.value)).map(::toPaymentMethod)

    /**
     * Unwraps the ApiResponse envelope and turns its paymentMethods into a single PaymentMethod.
     */
    private fun toPaymentMethod(response: ApiResponse<PaymentMethodsResponse>) =
        response.data.paymentMethods.mapToPaymentMethod()
}
