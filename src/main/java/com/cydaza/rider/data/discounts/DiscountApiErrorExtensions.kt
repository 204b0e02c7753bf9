@file:JvmName("Throwable_DiscountApiErrorKt")

package com.cydaza.rider.data.discounts

import com.cydaza.api.exception.CydazaServerException
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import discountmodel.DiscountApiError

/**
 * Returns null when this isn't a CydazaServerException, has no error body, or the body is
 * malformed JSON.
 */
fun Throwable.extractDiscountError(): DiscountApiError? {
    try {
        return (this as? CydazaServerException)?.errorBody?.let { message ->
            message.parseDiscountError()
        }
    } catch (e: JsonSyntaxException) {
    }
    return null
}

private fun String.parseDiscountError(): DiscountApiError = GsonBuilder().create().fromJson(
    this, object : TypeToken<DiscountApiError>() {}.type
)
