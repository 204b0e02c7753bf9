/*
 * Builds Google Pay API JSON from a GPayConfig and a PaymentTransaction and reads the payment
 * token back from the returned PaymentData. paymentDataRequest copies the version 2.0 base request
 * and adds one card payment method with a gateway tokenization specification, plus transaction and
 * merchant info. baseCardPaymentMethod is public and has no tokenization. A JSONException while
 * building the request is logged at debug level and turned into a null result.
 */
package app.googlepay

import com.google.android.gms.wallet.PaymentData
import logging.logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payment.GPayConfig
import payment.PaymentTransaction

object PaymentRequestBuilder {

    private fun allowedAuthMethods(gPayConfig: GPayConfig): JSONArray =
        JSONArray().apply { gPayConfig.allowedAuthMethods.forEach { put(it) } }

    private fun allowedCardNetworks(gPayConfig: GPayConfig): JSONArray =
        JSONArray().apply { gPayConfig.allowedCardNetworks.forEach { put(it) } }

    /**
     * Prepaid cards are always refused; auth methods and card networks are copied from the config
     * in their given order.
     */
    fun baseCardPaymentMethod(gPayConfig: GPayConfig): JSONObject = JSONObject().apply {
        put("type", "CARD")
        put("parameters", JSONObject()
            .put("allowedAuthMethods", allowedAuthMethods(gPayConfig))
            .put("allowedCardNetworks", allowedCardNetworks(gPayConfig))
            .put("allowPrepaidCards", false))
    }

    /**
     * This is a getter, so each access builds a new object and no shared base can be changed by
     * callers.
     */
    val baseRequest: JSONObject
        get() = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)

    /**
     * Creates the card payment method object with tokenization specification.
     *
     * @return Card payment method object for the request.
     */
    private fun cardPaymentMethodWithToken(
        transaction: PaymentTransaction,
        gPayConfig: GPayConfig,
    ): JSONObject {
        // Starts from a freshly built base card method on each call and adds the tokenization
        // specification to it.
        val cardPaymentMethod = baseCardPaymentMethod(gPayConfig)
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification(transaction))
        return cardPaymentMethod
    }

    private fun merchantInfo(transaction: PaymentTransaction): JSONObject =
        JSONObject().put("merchantName", transaction.merchantName)

    fun paymentDataRequest(transaction: PaymentTransaction, gPayConfig: GPayConfig): JSONObject? =
        try {
            // Reparsing the string gives a separate copy of the base request before the remaining
            // fields are added.
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray()
                    .put(cardPaymentMethodWithToken(transaction, gPayConfig)))
                put("transactionInfo", transactionInfo(transaction))
                put("merchantInfo", merchantInfo(transaction))
            }
        } catch (exception: JSONException) {
            logger().d { exception.toString() }
            null
        }

    @Throws(JSONException::class)
    private fun transactionInfo(transaction: PaymentTransaction): JSONObject = JSONObject().apply {
        put("totalPrice", transaction.totalPrice)
        // The total is always sent as estimated rather than final.
        put("totalPriceStatus", "ESTIMATED")
        put("totalPriceLabel", transaction.totalPriceLabel)
        put("currencyCode", transaction.currencyCode)
        put("countryCode", transaction.countryCode)
    }

    /**
     * Parses the payment data to retrieve the payment token.
     */
    fun extractToken(data: PaymentData): String =
        JSONObject(data.toJson()).getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")

    /**
     * The gateway and its merchant id come from the transaction, not from the config.
     */
    private fun tokenizationSpecification(
        transaction: PaymentTransaction,
    ): JSONObject = JSONObject().apply {
        put("type", "PAYMENT_GATEWAY")
        put("parameters", JSONObject()
            .put("gateway", transaction.gateway)
            .put("gatewayMerchantId", transaction.gatewayMerchantId))
    }
}
