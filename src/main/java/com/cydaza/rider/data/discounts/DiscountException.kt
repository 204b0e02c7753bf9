/*
 * Exception that carries a message plus a discount constraint string.
 */
package com.cydaza.rider.data.discounts

class DiscountException(message: String, val constraint: String) : Exception(message)
