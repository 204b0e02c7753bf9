package com.cydaza.rider.domain.gpay

/** The payment gateway that takes a Google Pay token, and the merchant there. */
data class GPayGatewayConfig(val gateway: String?, val gatewayMerchantId: String?)
