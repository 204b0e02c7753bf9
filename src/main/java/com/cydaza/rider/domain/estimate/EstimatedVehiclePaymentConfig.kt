package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.gpay.GPayGatewayConfig

/** How a product may be paid: the Google Pay gateway to use, when it offers one. */
data class EstimatedVehiclePaymentConfig(val gPayConfig: GPayGatewayConfig?)
