package com.cydaza.rider.domain.gpay

import payment.GPayConfig

/** Google Pay as last checked for the rider: the region's config and whether the device can pay. */
data class GPayStatus(val config: GPayConfig, val readyToPay: Boolean) {
    fun isReady() = readyToPay
}
