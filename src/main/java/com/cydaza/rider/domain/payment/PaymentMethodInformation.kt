package com.cydaza.rider.domain.payment

/** The rider's payment method, under the name the vehicle selector uses. */
typealias PaymentMethodInformation = paymentmethod.PaymentMethodInformation
