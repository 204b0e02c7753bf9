/*
 * An Exception subclass whose only content is the message it is built with.
 */
package com.cydaza.rider.domain.payment.credit

class ClaimCreditCodeException(message: String) : Exception(message)
