package com.cydaza.rider.sca.provider.adyen

/** The SCA provider's name for the provider's step. */
typealias Psd2Action = com.cydaza.rider.domain.payment.sca.psd2.Psd2Action
