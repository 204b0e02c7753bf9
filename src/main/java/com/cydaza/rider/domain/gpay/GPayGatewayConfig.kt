package com.cydaza.rider.domain.gpay

/** The payment gateway that takes a Google Pay token, and the merchant there (its name as the Google Pay sheet shows it). */
data class GPayGatewayConfig(val gateway: String?, val gatewayMerchantId: String?, val merchantName: String? = null)
